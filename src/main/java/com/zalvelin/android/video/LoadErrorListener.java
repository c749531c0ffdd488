package com.zalvelin.android.video;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;

/**
 * Hears the load errors of every kind of media source the app builds (progressive, DASH, image)
 * and the playlist's per-media errors, which carry the media's server id.
 */
public interface LoadErrorListener extends ExtractorMediaSource.EventListener, AdaptiveMediaSourceEventListener,
        ImageMediaSource.LoadErrorListener, ChannelMediaSource.ErrorListener {

    /** A media of the playlist, named by its server id, failed to load. */
    default void onLoadError(String videoId, Exception error) {
    }

    @Override
    default void onMediaError(String serverUuid, Exception e) {
        // Playlist errors arrive here. Implementations override onLoadError, whose default drops
        // them.
        onLoadError(serverUuid, e);
    }
}
