// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.h;

import android.content.Context;

import com.google.android.exoplayer2.util.Util;

/** The library's shortened name of Util, as some callers use it. */
public final class w extends Util {
    private w() {
    }

    /** getUserAgent */
    public static String a(Context context, String applicationName) {
        return Util.getUserAgent(context, applicationName);
    }
}
