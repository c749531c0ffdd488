// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.a;

import com.google.android.exoplayer2.audio.AudioAttributes;

/** The library's shortened name of AudioAttributes, as some callers use it. */
public final class b_2 {
    private b_2() {
    }

    /** AudioAttributes.Builder */
    public static class a_2 extends AudioAttributes.Builder {
    }
}
