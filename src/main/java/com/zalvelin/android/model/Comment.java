/*
 * ObjectBox entity and Gson model for one comment on a media. It holds the author's name and
 * avatar, the text, the like count and whether the user liked it, the date both as text and as a
 * timestamp, and the media's server uid.
 */
package com.zalvelin.android.model;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;

/**
 * A comment on a media, kept by the media's server uid.
 */
@Entity
public class Comment {

    /**
     * The local box id; it has no SerializedName, so JSON never fills it.
     */
    private long id;

    @SerializedName("userName")
    private String userName;

    @SerializedName("comment")
    private String comment;

    @SerializedName("likes")
    private int likes;

    @SerializedName("avatarUrl")
    private String avatarUrl;

    /**
     * The "date" value is kept as sent, while dateTimestamp comes separately and also has a
     * setter.
     */
    @SerializedName("date")
    private String dateStr;

    @SerializedName("dateTimestamp")
    private long dateTimestamp;

    @SerializedName("liked")
    private boolean liked;

    /**
     * The JSON key "mediaId" fills this field, and setMediaId writes to it despite the name
     * difference.
     */
    @SerializedName("mediaId")
    private String mediaServerUid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDateStr() {
        return dateStr;
    }

    public long getDateTimestamp() {
        return dateTimestamp;
    }

    public void setDateTimestamp(long dateTimestamp) {
        this.dateTimestamp = dateTimestamp;
    }

    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public String getMediaServerUid() {
        return mediaServerUid;
    }

    public void setMediaId(String mediaId) {
        this.mediaServerUid = mediaId;
    }
}
