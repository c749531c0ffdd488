package com.zalvelin.android.home.channel.model;

import com.google.gson.annotations.SerializedName;
import com.zalvelin.android.model.Category;
import com.zalvelin.android.model.Channel;

import java.util.List;

/**
 * Answer of media/channels: the channel list, the categories that group it and the id of the
 * channel shown on the tile.
 */
public class ChannelsApiResponse {
    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("result")
    private boolean result;

    /**
     * The id of the channel for the tile; it is only an id, so it has to be looked up in channels.
     */
    @SerializedName("tileChannel")
    private String tileChannel;

    /**
     * Null, not empty, when the answer has no "channels" key.
     */
    @SerializedName("channels")
    private List<Channel> channels;

    /**
     * Null when absent, like channels.
     */
    @SerializedName("categories")
    private List<Category> categories;

    public boolean isResult() {
        return result;
    }

    public String getTileChannel() {
        return tileChannel;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
