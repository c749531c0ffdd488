// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.f.g;
import com.google.android.exoplayer2.source.w;

/** The library's shortened name of Player, as some callers use it. */
public interface t extends Player {

    /** Player.EventListener whose events with arguments come under the shortened names and types. */
    interface b_2 extends Player.EventListener {
        /** onTimelineChanged */
        default void a(z timeline, Object manifest) {
        }

        /** onTracksChanged */
        default void a(w trackGroups, g trackSelections) {
        }

        /** onPlaybackParametersChanged */
        default void a(g_2 playbackParameters) {
        }

        /** onPlayerError */
        default void a(s error) {
        }
    }
}
