// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.upstream;

/** The stand-in player transfers nothing, so there is never a sample to estimate from. */
public class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
    @Override
    public long getBitrateEstimate() {
        return NO_ESTIMATE;
    }
}
