// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/** The library's shortened name of ExoPlayerFactory, as some callers use it. */
public final class i {
    private i() {
    }

    /** newSimpleInstance */
    public static y a(Context context, TrackSelector trackSelector) {
        return new y(new DefaultRenderersFactory(context), trackSelector, new DefaultLoadControl());
    }
}
