package com.zalvelin.android.model;

import com.google.gson.annotations.SerializedName;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Generated;
import io.objectbox.relation.ToOne;

@Entity
public class Tag {
    /**
     * Required by ObjectBox
     */
    @Generated
    public Tag() {
    }

    @Generated
    public Tag(long id, String tag, String thumbnail, long mediaId) {
        this.id = id;
        this.tag = tag;
        this.thumbnail = thumbnail;
        this.mediaToOne.setTargetId(mediaId);
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "Tag{" +
                "tag = '" + tag + '\'' +
                "," +
                "thumbnail = '" + (thumbnail != null ? thumbnail : "null") + '\'' +
                "}";
    }

    private long id;
    @SerializedName("tag")
    private String tag;
    @SerializedName("thumbnail")
    private String thumbnail;

    private Media media;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * ToOne relation. Resolves the related Media and caches it in the media field.
     */
    @Generated
    public Media getMedia() {
        media = this.mediaToOne.getTarget();
        return media;
    }

    /**
     * ToOne relation. This causes the ID property (mediaId) to be updated when setting the object,
     * and also makes the ToOne available by the getter.
     */
    @Generated
    public void setMedia(Media media) {
        this.mediaToOne.setTarget(media);
        this.media = media;
    }

    @Generated
    transient ToOne<Media> mediaToOne = new ToOne<>(this, Tag_.media);


    /**
     * Used to resolve relations
     */
    @Generated
    transient BoxStore __boxStore;

    public ToOne<Media> getMediaToOne() {
        return mediaToOne;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Tag)) return false;
        Tag tag = (Tag)obj;
        return this.getTag().equals(tag.getTag());
    }

    @Override
    public int hashCode() {
        return tag != null ? tag.hashCode() : 0;
    }
}
