// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.io.IOException;

/**
 * Shortened names: e_() maybeThrowPrepareError, b() getTrackGroups, a(long) discardBuffer,
 * c() readDiscontinuity, d() getBufferedPositionUs, b(long) seekToUs, e() getNextLoadPositionUs,
 * c(long) continueLoading.
 */
public interface MediaPeriod {

    interface Callback {
        /** onPrepared */
        void a(MediaPeriod mediaPeriod);
    }

    void prepare(Callback callback, long positionUs);

    void e_() throws IOException;

    TrackGroupArray b();

    long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
                      boolean[] streamResetFlags, long positionUs);

    void a(long positionUs);

    long c();

    long d();

    long b(long positionUs);

    long e();

    boolean c(long positionUs);
}
