// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2;

/** The library's shortened name of PlaybackParameters. */
public class g_2 extends PlaybackParameters {
    public g_2(float speed, float pitch) {
        super(speed, pitch);
    }
}
