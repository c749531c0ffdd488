// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2;

/** The library's shortened name of Timeline: a view of the player's timeline. */
public class z extends Timeline {
    private final Timeline timeline;

    public z(Timeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public int getWindowCount() {
        return timeline.getWindowCount();
    }

    @Override
    public long getWindowDurationUs(int windowIndex) {
        return timeline.getWindowDurationUs(windowIndex);
    }
}
