package com.zalvelin.android.home.gallery_updated.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of media/custom/new: a video of the user's own, added to the given channel.
 */
public class CreateLocalMediaDto {
    /**
     * The SerializedName keys are the body's field names, so renaming the Java fields changes
     * nothing that is sent.
     */
    @SerializedName("channel")
    private String channel;

    @SerializedName("videoUrl")
    private String videoUrl;

    public CreateLocalMediaDto(String channel, String videoUrl) {
        this.channel = channel;
        this.videoUrl = videoUrl;
    }
}
