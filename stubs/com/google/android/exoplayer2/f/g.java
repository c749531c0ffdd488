// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.f;

import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** The library's shortened name of TrackSelectionArray. */
public class g extends TrackSelectionArray {
    public g(TrackSelection... trackSelections) {
        super(trackSelections);
    }
}
