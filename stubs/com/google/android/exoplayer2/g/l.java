// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.g;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/** The library's shortened name of DefaultBandwidthMeter, as some callers use it. */
public class l extends DefaultBandwidthMeter {
}
