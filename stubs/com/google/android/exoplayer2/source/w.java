// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.source;

/** The library's shortened name of TrackGroupArray. */
public class w extends TrackGroupArray {
    public w(TrackGroup... trackGroups) {
        super(trackGroups);
    }
}
