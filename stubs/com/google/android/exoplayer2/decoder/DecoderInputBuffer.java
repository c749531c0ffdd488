// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.decoder;

public class DecoderInputBuffer {
    private int flags;

    /** setFlags */
    public final void b(int flags) {
        this.flags = flags;
    }

}
