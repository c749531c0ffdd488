// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.f;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

/** The library's shortened name of AdaptiveTrackSelection, as some callers use it. */
public class a_2 extends AdaptiveTrackSelection {

    /** AdaptiveTrackSelection.Factory */
    public static class a_3 extends AdaptiveTrackSelection.Factory {
        public a_3(BandwidthMeter bandwidthMeter) {
            super(bandwidthMeter);
        }
    }
}
