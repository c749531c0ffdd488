// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2;

/**
 * The library's Timeline has no getWindowDurationUs; it gives durations through getWindow and a
 * Window object.
 */
public abstract class Timeline {
    public abstract int getWindowCount();

    /** Duration of a window in microseconds, or {@link C#TIME_UNSET} when unknown. */
    public abstract long getWindowDurationUs(int windowIndex);

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
