package com.zalvelin.android.home.channel.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Body of satellite/flagvideo: which video, the kind of flag (a user's report or a playback
 * failure) and a message.
 */
public class FlagVideoDto {
    /**
     * Fields left null are omitted from the body by Gson's default settings.
     */
    @SerializedName("videoId")
    private String videoId;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
