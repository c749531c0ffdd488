package com.zalvelin.android.home.gallery_updated.trim.timeline;

/**
 * Callbacks of a RangeSeekBarView; index 0 is the start thumb, 1 the end thumb, and values are
 * fractions of the bar from 0 to 1.
 */
public interface RangeSeekBarListener {
    /**
     * Called once for each thumb as soon as the listener is added, with that thumb's current
     * value.
     */
    void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value);

    /**
     * Fires for moveThumb calls from code as well as for drags.
     */
    void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value);
}
