package com.zalvelin.dialer_ui.base;

import android.os.SystemClock;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Class for weak-reference of click-event. To be called only when specified times has elapsed since previous.
 */
public abstract class ThrottledClickListener implements android.view.View.OnClickListener {

    private final long intervalMillis;
    private Map<android.view.View, Long> lastClickTimes;

    /** Constructor with default interval of 500ms. */
    public ThrottledClickListener() {
        this(500);
    }

    public ThrottledClickListener(long intervalMillis) {
        super();
        this.intervalMillis = intervalMillis;
        this.lastClickTimes = new WeakHashMap<android.view.View, Long>();
    }

    /**
     * The timestamp is stored even for ignored clicks. With 500 ms, clicks at 0, 400 and 800 fire
     * only at 0, since each gap is 400 ms.
     */
    @Override
    public void onClick(android.view.View clickedView) {
        final Long previousClickTimestamp = lastClickTimes.get(clickedView);
        // uptimeMillis is monotonic, so wall-clock changes cannot skip or block clicks.
        final long currentTimestamp = SystemClock.uptimeMillis();

        lastClickTimes.put(clickedView, currentTimestamp);

        // The gap must strictly exceed the interval. A gap of exactly 500 ms is ignored.
        if (previousClickTimestamp == null
                || (currentTimestamp - previousClickTimestamp > intervalMillis)) {
            onThrottledClick(clickedView);
        }
    }

    /**
     * Body of click-handler.
     */
    public abstract void onThrottledClick(android.view.View v);
}
