/*
 * Carries the fields of a new media item under Gson JSON keys. Only channel, videoUrl and tags
 * have setters here, so sourceUrl, rating, genre, artist and song keep their defaults unless Gson
 * fills them when reading JSON.
 */
package com.zalvelin.android.home.gallery_updated.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateMediaDto {

    @SerializedName("channel")
    private String channel;

    @SerializedName("videoUrl")
    private String videoUrl;

    @SerializedName("sourceUrl")
    private String sourceUrl;

    /**
     * rating is a primitive int, so an unset rating reads as 0 rather than null.
     */
    @SerializedName("rating")
    private int rating;

    @SerializedName("genre")
    private String genre;

    @SerializedName("artist")
    private String artist;

    @SerializedName("song")
    private String song;

    @SerializedName("tags")
    private List<String> tags;

    @Override
    public String toString() {
        return "CreateMediaDto{" +
                "channel='" + channel + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", rating=" + rating +
                ", genre='" + genre + '\'' +
                ", artist='" + artist + '\'' +
                ", song='" + song + '\'' +
                ", tags=" + tags +
                '}';
    }

    public void setChannel(String channelId) {
        this.channel = channelId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list also show up in this
     * object.
     */
    public void setTags(List<String> tagList) {
        this.tags = tagList;
    }
}
