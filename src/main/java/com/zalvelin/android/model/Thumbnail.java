package com.zalvelin.android.model;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;

import java.util.List;

/**
 * The preview images of a media, small and large, each a list of urls; serverUid is the uid of
 * the media they belong to.
 */
@Entity
public class Thumbnail {

    /**
     * Local ObjectBox id, separate from serverUid; 0 until first stored.
     */
    private long id;

    /**
     * Stored as text through StringListconverter. Either list may be null.
     */
    @SerializedName("small")
    private List<String> small;

    @SerializedName("large")
    private List<String> large;

    /**
     * Filled from the JSON "videoId" key even though the field is named serverUid.
     */
    @SerializedName("videoId")
    private String serverUid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<String> getSmall() {
        return small;
    }

    public void setSmall(List<String> small) {
        this.small = small;
    }

    public List<String> getLarge() {
        return large;
    }

    public void setLarge(List<String> large) {
        this.large = large;
    }

    public String getServerUid() {
        return serverUid;
    }

    public void setServerUid(String serverUid) {
        this.serverUid = serverUid;
    }
}
