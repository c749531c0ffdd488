// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2;

import java.util.List;

public final class Format {
    public final String id;
    /** The sample MIME type (the library's shortened field name). */
    public final String f;
    public final String codecs;
    public final int bitrate;

    private Format(String id, String sampleMimeType, String codecs, int bitrate) {
        this.id = id;
        this.f = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
    }

    /** createImageSampleFormat(id, sampleMimeType, codecs, bitrate, initializationData, language, drmInitData) */
    public static Format a(String id, String sampleMimeType, String codecs, int bitrate,
                           List<byte[]> initializationData, String language, Object drmInitData) {
        // This drops initializationData, language and drmInitData, which the library's Format
        // keeps.
        return new Format(id, sampleMimeType, codecs, bitrate);
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + f + ", " + codecs + ", " + bitrate + ")";
    }
}
