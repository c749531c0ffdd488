package com.zalvelin.android.home.channel.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Body of media/channel; the keys are those of the channel itself. A channel id updates that
 * channel, none creates a new one.
 */
public class CreateChannelDto {
    /**
     * Sent under "channelId". Gson leaves null fields out by default, so an unset id drops the key
     * and the request creates a channel.
     */
    @SerializedName("channelId")
    private String serverUid;

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    /**
     * A primitive, so it is always sent; unset means false.
     */
    @SerializedName("playAsRinger")
    private boolean playAsRinger;

    /**
     * Null leaves the key out of the body.
     */
    @SerializedName("contact")
    private String contact;

    public void setServerUid(String serverUid) {
        this.serverUid = serverUid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlayAsRinger(boolean playAsRinger) {
        this.playAsRinger = playAsRinger;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
