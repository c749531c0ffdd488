/*
 * Gson-mapped reply that holds a success flag and one channel, filled from the "result" and
 * "channel" keys and read through the two getters.
 */
package com.zalvelin.android.home.channel.model;

import com.google.gson.annotations.SerializedName;
import com.zalvelin.android.model.Channel;

/**
 * Answer carrying one channel with its media, e.g. media/channel/{channelId} or shared/set.
 */
public class ChannelApiResponse {
    /**
     * Stays false when the key is absent, because Gson leaves a missing primitive at its default
     * value.
     */
    @SerializedName("result")
    private boolean result;

    @SerializedName("channel")
    private Channel channel;

    public boolean isResult() {
        return result;
    }

    public Channel getChannel() {
        return channel;
    }

    @Override
    public String toString() {
        return "ChannelApiResponse{" +
                "result = '" + result + '\'' +
                ",channel = '" + channel + '\'' +
                "}";
    }
}
