package com.zalvelin.android.home.channel.model;

import com.google.gson.annotations.SerializedName;
import com.zalvelin.android.model.Channel;

/**
 * Answer of media/channel (create or update): the channel as the server keeps it.
 */
public class CreateChannelApiResponse {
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
        return "CreateChannelApiResponse{" +
                "result = '" + result + '\'' +
                ",channel = '" + channel + '\'' +
                "}";
    }
}
