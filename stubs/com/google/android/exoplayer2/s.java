// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2;

/** The library's shortened name of ExoPlaybackException. */
public class s extends ExoPlaybackException {
    public s(int type, Throwable cause) {
        super(type, cause);
    }
}
