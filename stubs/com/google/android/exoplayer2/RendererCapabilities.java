// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2;

/** Members under the library's shortened names: a() getTrackType, m() supportsMixedMimeTypeAdaptation. */
public interface RendererCapabilities {
    int a();

    int supportsFormat(Format format) throws ExoPlaybackException;

    int m() throws ExoPlaybackException;
}
