/*
 * Holds one row of channel or user results with its own has-more flag. The constructor accepts
 * only CHANNELS or USERS as the type, so getType returns one of those two, and
 * SearchContentAdapter maps them to view types 1 and 2.
 */
package com.zalvelin.android.home.search.adapter.item;

import com.zalvelin.android.home.search.model.SearchChannelsItem;

import java.util.List;

public class ChannelsItem extends SearchItem {

    private List<SearchChannelsItem> channels;
    private boolean hasMore;
    private ItemType type;

    public ChannelsItem(List<SearchChannelsItem> channels, boolean hasMore, ItemType type) {
        this.channels = channels;
        // A null type fails earlier, with a NullPointerException from equals; any other type such
        // as TITLE gets the IllegalArgumentException.
        if (!type.equals(ItemType.CHANNELS) && !type.equals(ItemType.USERS)) {
            throw new IllegalArgumentException("Should be USERS or CHANNELS type");
        }
        this.hasMore = hasMore;
        this.type = type;
    }

    public List<SearchChannelsItem> getChannels() {
        return channels;
    }

    @Override
    public ItemType getType() {
        return type;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
