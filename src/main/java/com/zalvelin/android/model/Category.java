package com.zalvelin.android.model;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;

import java.util.List;

/**
 * A titled group of channels on the channel list, in the order of its index; channels holds the
 * server uids of the channels it shows.
 */
@Entity
public class Category {

    /**
     * ObjectBox id, 0 until the category is first stored.
     */
    private long id;

    @SerializedName("index")
    private int index;

    @SerializedName("title")
    private String title;

    @SerializedName("channels")
    private List<String> channels;

    public Category() {
    }

    /**
     * Leaves id at 0, so a put stores the category as a new one.
     */
    public Category(int index, String title, List<String> channels) {
        this.index = index;
        this.title = title;
        this.channels = channels;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getChannels() {
        return channels;
    }
}
