// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.Allocator;

import java.io.IOException;

/** Plays the part of its child between startUs and endUs: its one window is that long. */
public final class ClippingMediaSource implements MediaSource {
    private final MediaSource mediaSource;
    private final long startUs;
    private final long endUs;

    public ClippingMediaSource(MediaSource mediaSource, long startPositionUs, long endPositionUs) {
        this.mediaSource = mediaSource;
        this.startUs = startPositionUs;
        this.endUs = endPositionUs;
    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener) {
        mediaSource.prepareSource(player, false, (source, timeline, manifest) -> {
            long childUs = timeline.isEmpty() ? C.TIME_UNSET : timeline.getWindowDurationUs(0);
            long end = childUs == C.TIME_UNSET ? endUs : Math.min(endUs, childUs);
            Timeline clipped = new SinglePeriodTimeline(Math.max(0, end - startUs), true);
            listener.onSourceInfoRefreshed(this, clipped, manifest);
        });
    }

    @Override
    public void a() throws IOException {
        mediaSource.a();
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator) {
        // The child's period is returned unwrapped. The library's clipping source wraps it so that
        // reads stop at the clip bounds.
        return mediaSource.createPeriod(id, allocator);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        mediaSource.releasePeriod(mediaPeriod);
    }

    @Override
    public void b() {
        mediaSource.b();
    }
}
