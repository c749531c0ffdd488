/*
 * Gson-mapped reply that holds a success flag and one media, read through two getters; toString
 * prints both fields.
 */
package com.zalvelin.android.home.channel.model;

import com.google.gson.annotations.SerializedName;
import com.zalvelin.android.model.Media;

/**
 * Answer of media/media/{mediaId}: one media.
 */
public class MediaApiResponse {
    @SerializedName("result")
    private boolean result;

    /**
     * Null when the reply carries no "media" key.
     */
    @SerializedName("media")
    private Media media;

    public boolean isResult() {
        return result;
    }

    public Media getMedia() {
        return media;
    }

    @Override
    public String toString() {
        return "MediaApiResponse{" +
                "result = '" + result + '\'' +
                ",media = '" + media + '\'' +
                "}";
    }
}
