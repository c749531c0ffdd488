/*
 * Holds the parsed reply of the content search endpoint, with Gson filling fields by their
 * serialized names. getChannels and getVideos replace a missing list with an empty one on first
 * call and keep it, so callers can count or loop without null checks; getUsers returns the raw
 * field, which is null when user_channels is absent. setMedia lets the repository swap in a
 * filtered media list after parsing.
 */
package com.zalvelin.android.home.search.model;

import com.google.gson.annotations.SerializedName;
import com.zalvelin.android.model.Media;

import java.util.ArrayList;
import java.util.List;

public class ContentResponse {

    @SerializedName("channels")
    private List<SearchChannelsItem> channels;

    @SerializedName("user_channels")
    private List<SearchChannelsItem> userChannels;

    @SerializedName("result")
    private boolean result;

    @SerializedName("media")
    private List<Media> media;

    public boolean getResult() {
        return result;
    }

    public List<SearchChannelsItem> getChannels() {
        if (channels == null) {
            channels = new ArrayList<>();
        }
        return channels;
    }

    public List<SearchChannelsItem> getUsers() {
        return userChannels;
    }

    public void setMedia(List<Media> media) {
        this.media = media;
    }

    public List<Media> getVideos() {
        if (media == null) {
            media = new ArrayList<>();
        }
        return media;
    }

    @Override
    public String toString() {
        return
                "ContentResponse{" +
                        "channels = '" + channels + '\'' +
                        ",media = '" + media + '\'' +
                        "}";
    }
}
