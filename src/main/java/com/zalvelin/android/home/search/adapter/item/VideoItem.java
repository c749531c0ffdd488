/*
 * Wraps one Media as a video row; getType returns VIDEO, which the content adapter draws as a
 * one-span tile.
 */
package com.zalvelin.android.home.search.adapter.item;

import com.zalvelin.android.model.Media;

public class VideoItem extends SearchItem {

    private Media media;

    public VideoItem(Media media) {
        this.media = media;
    }

    public Media getMedia() {
        return media;
    }

    @Override
    public ItemType getType() {
        return ItemType.VIDEO;
    }
}
