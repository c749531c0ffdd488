package com.zalvelin.android.model;

import android.text.TextUtils;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Generated;
import io.objectbox.c.c_2;

import java.util.List;

import timber.log.Timber;

@Entity
public class Channel {

    public static final String TYPE_PERSONAL = "personal";
    public static final String TYPE_PREMIUM = "premium";
    public static final String TYPE_CUSTOM = "custom";
    public static final String TYPE_TEMPORARY = "temporary";
    public static final String TYPE_PUBLIC = "public";
    public static final String TYPE_PRIVATE = "private";
    public static final String TYPE_PUBLIC_USER = "public_user";
    public static final String TYPE_FAVORITES = "favorites";
    public static final String TYPE_GALLERY = "gallery";
    public static final String TYPE_SEARCH = "search";
    public static final String PUBLIC_USER_PREFIX = "@";
    public static final String TEMPORARY_PUBLIC_CHANNEL_SERVER_ID = "temporary_public_channel";

    @Generated
    transient BoxStore __boxStore;

    private long id;

    @com.google.gson.annotations.SerializedName("title")
    private String title;

    @com.google.gson.annotations.SerializedName("channelId")
    private String serverUid;

    private String iconUrl;

    @com.google.gson.annotations.SerializedName("index")
    private int index;

    private boolean isFeatured;

    @com.google.gson.annotations.SerializedName("playAsRinger")
    private boolean playAsRinger;

    private String productId;

    @com.google.gson.annotations.SerializedName("type")
    private String type;

    @com.google.gson.annotations.SerializedName("publicId")
    private String publicId;

    @com.google.gson.annotations.SerializedName("contact")
    private String contactNumber;

    private boolean allNewMediasViewed;

    @com.google.gson.annotations.SerializedName("media")
    List<Media> mediaList = new c_2<>(this, Channel_.mediaList);

    @com.google.gson.annotations.SerializedName("tags")
    List<String> tags;

    public Channel(long id) {
        this.id = id;
    }

    @Generated
    public Channel(long id, int index, String title, String serverUid, String iconUrl, boolean isFeatured, boolean playAsRinger, String productId, String type, String publicId, String contactNumber, List<String> tags) {
        this.id = id;
        this.index = index;
        this.title = title;
        this.serverUid = serverUid;
        this.iconUrl = iconUrl;
        this.isFeatured = isFeatured;
        this.playAsRinger = playAsRinger;
        this.productId = productId;
        this.type = type;
        this.publicId = publicId;
        this.contactNumber = contactNumber;
        this.tags = tags;
    }

    @Generated
    public Channel() {
    }

    @Override
    public boolean equals(Object compareToObj) {
        if (compareToObj instanceof Channel) {
            Channel compareTo = (Channel) compareToObj;
            return (getServerUid().equals(compareTo.getServerUid()) &&
                    TextUtils.equals(getTitle(), compareTo.getTitle()) &&
                    getIsFeatured() == compareTo.getIsFeatured() &&
                    TextUtils.equals(getType(), compareTo.getType()) &&
                    getMediaList().size() == compareTo.getMediaList().size());
        } else {
            return false;
        }

    }

    @Override
    public String toString() {
        return "Channel: id: " + id + "; title: " + title + "; serverUid: " + serverUid
                + "; isFeatured: " + isFeatured + "; playAsRinger: " + playAsRinger + "; productId: " + productId + "; type: " + type + "; publicId: " + publicId + "; contactNumber: " + getMaskedContactNumber()
                + "; tags: " + tags;
    }

    private String getMaskedContactNumber() {
        String result = this.contactNumber;
        if (contactNumber != null && contactNumber.length() > 2) {
            result = "hidden-" + contactNumber.substring(contactNumber.length() - 2);
        }
        return result;
    }

    public String getFullTitle() {
        return (TYPE_PUBLIC_USER.equals(type)
                && !TextUtils.isEmpty(getTitle())
                && !TEMPORARY_PUBLIC_CHANNEL_SERVER_ID.equals(getServerUid())) ? PUBLIC_USER_PREFIX + getTitle() : getTitle();
    }

    public String getFinalTitle() {
        String prefix = TYPE_PUBLIC_USER.equals(getType()) ? PUBLIC_USER_PREFIX : "#";
        return prefix + getTitle();
    }

    public boolean equalsIgnoringMediaListSize(Object compareToObj) {
        if (compareToObj instanceof Channel) {
            Channel compareTo = (Channel) compareToObj;
            return (getServerUid().equals(compareTo.getServerUid()) &&
                    TextUtils.equals(getTitle(), compareTo.getTitle()) &&
                    getIsFeatured() == compareTo.getIsFeatured() &&
                    TextUtils.equals(getType(), compareTo.getType()));
        } else {
            return false;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public boolean getPlayAsRinger() {
        return playAsRinger;
    }

    public void setPlayAsRinger(boolean playAsRinger) {
        this.playAsRinger = playAsRinger;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getServerUid() {
        if (this.serverUid == null) {
            Timber.e("Channel::getServerUid: server uid is null: %s", this);
            return "null";
        }
        return this.serverUid;
    }

    public void setServerUid(String serverUid) {
        this.serverUid = serverUid;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
    }

    public void updateMediaList() {
        for (Media media : mediaList) {
            media.updateCurrentThumbnail();
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public boolean getAllNewMediasViewed() {
        return allNewMediasViewed;
    }

    public void setAllNewMediasViewed(boolean allNewMediasViewed) {
        this.allNewMediasViewed = allNewMediasViewed;
    }

    public boolean hasMedias() {
        return getMediaList() != null && getMediaList().size() > 0;
    }

    public boolean isGalleryType() {
        return type.equals(TYPE_GALLERY);
    }

    public boolean isPublicUser() {
        return type.equals(TYPE_PUBLIC_USER);
    }

    public boolean isFavorites() {
        return type.equals(TYPE_FAVORITES);
    }

}
