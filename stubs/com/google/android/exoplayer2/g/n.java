// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.g;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/** The library's shortened name of DefaultDataSourceFactory, as some callers use it. */
public class n extends DefaultDataSourceFactory {
    public n(Context context, String userAgent) {
        super(context, userAgent);
    }
}
