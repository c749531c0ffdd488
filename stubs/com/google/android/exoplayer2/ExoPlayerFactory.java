// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer(new DefaultRenderersFactory(context), trackSelector, new DefaultLoadControl());
    }
}
