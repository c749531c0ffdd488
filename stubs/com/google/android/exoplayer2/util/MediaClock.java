// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.PlaybackParameters;

/** Shortened names: w() getPositionUs, x() getPlaybackParameters. */
public interface MediaClock {
    long w();

    PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters x();
}
