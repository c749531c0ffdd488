/*
 * Draws a start and an end thumb over a strip and lets the user drag them, holding each as a
 * fraction from 0 to 1 of the view width in values. A touch down picks the nearer thumb and
 * reports onSeekStart. Each move goes through moveThumb, which clamps the thumb against the other
 * one by minDistance and maxDistance and then reports onSeek. Up or cancel ends the drag with
 * onSeekStop. setThumbValue places a thumb without the gap rules and without callbacks, while a
 * newly added listener at once gets onCreate with both current values.
 */
package com.zalvelin.android.home.gallery_updated.trim.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar with a start and an end thumb over the trim timeline. Thumb values are fractions of the
 * width; the gap between them stays between the minimum and maximum distance.
 */
public class RangeSeekBarView extends View {

    private static final float THUMB_WIDTH_DP = 12;

    /**
     * Index 0 is the start thumb and index 1 the end thumb; they start spanning the whole bar.
     */
    private final float[] values = {0f, 1f};
    private float minDistance = 0f;
    private float maxDistance = 1f;
    /**
     * -1 means no drag is in progress, so move and up events are ignored until a down event picks
     * a thumb.
     */
    private int draggedThumb = -1;
    private final List<RangeSeekBarListener> listeners = new ArrayList<>();
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final float thumbWidth;

    public RangeSeekBarView(Context context) {
        this(context, null);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts the thumb width from dp to pixels once; for example, 12dp at density 2 gives 24
        // pixels.
        thumbWidth = THUMB_WIDTH_DP * context.getResources().getDisplayMetrics().density;
        thumbPaint.setColor(0xFFFFFFFF);
        shadePaint.setColor(0x99000000);
    }

    public void addOnRangeSeekBarListener(RangeSeekBarListener listener) {
        listeners.add(listener);
        // Only the new listener gets onCreate, for index 0 and then index 1; listeners added
        // earlier are not called again.
        for (int i = 0; i < values.length; i++) {
            listener.onCreate(this, i, values[i]);
        }
    }

    public float getThumbValue(int index) {
        return values[index];
    }

    /**
     * Places a thumb without telling the listeners; the value is clamped to 0..1.
     */
    public void setThumbValue(int index, float value) {
        values[index] = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    public void setMinDistance(float minDistance) {
        this.minDistance = minDistance;
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    /**
     * Moves a thumb as a drag would, keeping the gap rules, and reports the move.
     */
    public void moveThumb(int index, float value) {
        // The other thumb is the fixed reference, and 1 - index maps 0 to 1 and 1 to 0.
        float other = values[1 - index];
        float v = Math.max(0f, Math.min(1f, value));
        if (index == 0) {
            // For example, with the end thumb at 0.8, minDistance 0.1 and maxDistance 0.5, asking
            // for 0.9 gives min(0.9, 0.7) = 0.7, and asking for 0.1 gives max(0.1, 0.3) = 0.3.
            v = Math.min(v, other - minDistance);
            v = Math.max(v, other - maxDistance);
        } else {
            v = Math.max(v, other + minDistance);
            v = Math.min(v, other + maxDistance);
        }
        // Clamped again because other minus or plus a distance can fall outside 0..1.
        values[index] = Math.max(0f, Math.min(1f, v));
        invalidate();
        for (RangeSeekBarListener listener : listeners) {
            listener.onSeek(this, index, values[index]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero width before layout is replaced by 1, so the division below never divides by
        // zero.
        float width = getWidth() > 0 ? getWidth() : 1;
        float fraction = event.getX() / width;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the start thumb; for example, with both thumbs at 0.5, a touch always
                // drags the start thumb.
                draggedThumb = Math.abs(fraction - values[0]) <= Math.abs(fraction - values[1]) ? 0 : 1;
                for (RangeSeekBarListener listener : listeners) {
                    listener.onSeekStart(this, draggedThumb, values[draggedThumb]);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedThumb >= 0) moveThumb(draggedThumb, fraction);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedThumb >= 0) {
                    // The index is copied before the reset, so draggedThumb is already -1 while
                    // the listeners run.
                    int thumb = draggedThumb;
                    draggedThumb = -1;
                    for (RangeSeekBarListener listener : listeners) {
                        listener.onSeekStop(this, thumb, values[thumb]);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Fractions are scaled to pixels. Everything outside the range is shaded, and each thumb
        // is drawn just inside its edge of the range, capped to the view bounds.
        float start = values[0] * w;
        float end = values[1] * w;
        canvas.drawRect(0, 0, start, h, shadePaint);
        canvas.drawRect(end, 0, w, h, shadePaint);
        canvas.drawRect(start, 0, Math.min(w, start + thumbWidth), h, thumbPaint);
        canvas.drawRect(Math.max(0, end - thumbWidth), 0, end, h, thumbPaint);
    }
}
