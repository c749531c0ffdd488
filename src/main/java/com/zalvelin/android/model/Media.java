package com.zalvelin.android.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalvelin.android.util.gson.JsonExclude;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Generated;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.List;

@Entity
public class Media {

    @Generated
    transient BoxStore __boxStore;

    private long id;

    @SerializedName(value = "videoId") private String serverUid;

    @SerializedName(value = "videoUrl", alternate = "videoFileUrl")
    private String medialUrl;
    @SerializedName(value = "dashVideo")
    private String dashUrl;
    @JsonExclude
    private String sourceUrl;

    private String sourceHash;

    @JsonExclude
    private boolean liked;
    @Deprecated @JsonExclude
    private boolean disliked;
    @SerializedName(value = "value") private long value;
    @SerializedName(value = "timestamp") private long timestamp;

    @JsonExclude private long playCount;

    @JsonExclude private long lastPlayedTimestamp;

    @JsonExclude private boolean cached;
    @JsonExclude private String cachedMediaUrl;
    private String status;

    @JsonExclude private boolean downloaded;

    private String location;

    private long sharesCounter;
    private long addedCounter;
    private long likesCounter;
    private long setRingtoneCounter;
    private long viewsCounter;
    private int commentsCount;

    public enum Type {
        DASH, IMAGE, OTHER
    }

    public static final class Status {
        public static final String APPROVED = "enabled";
        public static final String DENIED = "disabled";
        public static final String PENDING = "pending";
    }

    @JsonExclude long channelId;

    @JsonExclude
    private Channel channel;

    @JsonExclude long thumbnailsId;

    @SerializedName(value = "tags")
    List<String> tags;

    @SerializedName(value = "thumbnails")
    Thumbnail thumbnails;


    @Generated
    public Media() {
    }

    public Media(Media media) {
        this.serverUid = media.getServerUid();
        this.medialUrl = media.getMedialUrl();
        this.dashUrl = media.getDashUrl();
        this.liked = media.getLiked();
        this.disliked = media.getDisliked();
        this.value = media.getValue();
        this.sourceUrl = media.getSourceUrl();
        this.timestamp = media.getTimestamp();
        this.playCount = media.getPlayCount();
        this.status = media.getStatus();

        this.tags = media.tags != null ? new ArrayList<>(media.tags) : new ArrayList<>();
        this.setCachedMediaUrl(media.getCachedMediaUrl());
        this.setThumbnails(media.getThumbnails());
        this.lastPlayedTimestamp = media.getLastPlayedTimestamp();
        this.downloaded = media.getDownloaded();

        this.location = media.getLocation();

        this.sharesCounter = media.getSharesCounter();
        this.addedCounter = media.getAddedCounter();
        this.likesCounter = media.getLikesCounter();
        this.setRingtoneCounter = media.getSetRingtoneCounter();
        this.viewsCounter = media.getViewsCounter();
    }

    @Generated
    public Media(long id, String serverUid, String medialUrl, String dashUrl,
                 String sourceUrl, boolean liked, boolean disliked, long value,
                 long timestamp, long playCount, long lastPlayedTimestamp,
                 boolean cached, String cachedMediaUrl, long channelId,
                 long thumbnailsId, List<String> tags) {
        this.id = id;
        this.serverUid = serverUid;
        this.medialUrl = medialUrl;
        this.dashUrl = dashUrl;
        this.sourceUrl = sourceUrl;
        this.liked = liked;
        this.disliked = disliked;
        this.value = value;
        this.timestamp = timestamp;
        this.playCount = playCount;
        this.lastPlayedTimestamp = lastPlayedTimestamp;
        this.cached = cached;
        this.cachedMediaUrl = cachedMediaUrl;
        this.channelId = channelId;
        this.thumbnailsId = thumbnailsId;
        this.tags = tags;
    }

    public String getServerUid() {
        return serverUid;
    }

    public void setServerUid(String serverUid) {
        this.serverUid = serverUid;
    }

    public String getMedialUrl() {
        return medialUrl;
    }

    public void setMedialUrl(String medialUrl) {
        this.medialUrl = medialUrl;
    }

    /** Loads the related channel by {@link #channelId}. */
    @Generated
    public Channel getChannel() {
        channel = channelToOne.getTarget(channelId);
        return channel;
    }

    @Generated
    public void setChannel(Channel channel) {
        channelToOne.setTarget(channel);
        this.channel = channel;
    }

    @Generated
    transient ToOne<Channel> channelToOne = new ToOne<>(this, Media_.channel);

    public ToOne<Channel> getChannelToOne() {
        return this.channelToOne;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean getLiked() {
        return this.liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        if (liked){
            disliked = false;
        }
    }
    @Deprecated
    public boolean getDisliked() {
        return this.disliked;
    }

    @Deprecated
    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
        if (disliked){
            this.liked = false;
        }
    }

    public String getDashUrl() {
        return this.dashUrl;
    }

    public void setDashUrl(String dashUrl) {
        this.dashUrl = dashUrl;
    }

    public long getValue() {
        return this.value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isCached() {
        return cached;
    }

    /** Loads the related thumbnail by {@link #thumbnailsId}. */
    @Generated
    public Thumbnail getThumbnails() {
        thumbnails = thumbnailsToOne.getTarget(thumbnailsId);
        return thumbnails;
    }

    @Generated
    public void setThumbnails(Thumbnail thumbnails) {
        thumbnailsToOne.setTarget(thumbnails);
        this.thumbnails = thumbnails;

    }

    @Generated
    transient ToOne<Thumbnail> thumbnailsToOne = new ToOne<>(
            this, Media_.thumbnails);

    public void updateCurrentThumbnail() {
        setThumbnails(this.thumbnails);
    }

    public long getPlayCount() {
        return this.playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }


    public String getCachedMediaUrl() {
        return cachedMediaUrl;
    }

    public void setCachedMediaUrl(String cachedMediaUrl) {
        this.cachedMediaUrl = cachedMediaUrl;
        setCached(!TextUtils.isEmpty(cachedMediaUrl));
    }

    public boolean getDownloaded() {
        return this.downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setDownloadedUrl(String downloadedUrl) {
        setCachedMediaUrl(downloadedUrl);
        setDownloaded(!TextUtils.isEmpty(downloadedUrl));
    }

    public boolean getCached() {
        return this.cached;
    }

    private void setCached(boolean cached) {
        this.cached = cached;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof Media &&
                (!TextUtils.isEmpty((((Media) obj).getServerUid()))
                        && ((Media) obj).getServerUid().equals(this.getServerUid())));
    }

    @Override
    public int hashCode() {
        return serverUid != null ? serverUid.hashCode() : 0;
    }

    public long getLastPlayedTimestamp() {
        return this.lastPlayedTimestamp;
    }

    public void setLastPlayedTimestamp(long lastPlayedTimestamp) {
        this.lastPlayedTimestamp = lastPlayedTimestamp;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Thumbnail getThumbnail() {
        return this.thumbnails;
    }

    public void setThumbnail(Thumbnail thumbnails) {
        this.thumbnails = thumbnails;
    }

    @Override
    public String toString() {
        return "Media{" +
                "id=" + id +
                ", serverUid='" + serverUid + '\'' +
                ", medialUrl='" + medialUrl + '\'' +
                ", dashUrl='" + dashUrl + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", liked=" + liked +
                ", disliked=" + disliked +
                ", value=" + value +
                ", timestamp=" + timestamp +
                ", playCount=" + playCount +
                ", lastPlayedTimestamp=" + lastPlayedTimestamp +
                ", cached=" + cached +
                ", cachedMediaUrl='" + cachedMediaUrl + '\'' +
                ", channelId=" + channelId +
                ", status='" + status + '\'' +
                ", tags=" + tags +
                ", channel=" + channel +
                '}';
    }

    public long getSharesCounter() {
        return sharesCounter;
    }

    public long getAddedCounter() {
        return addedCounter;
    }

    public long getLikesCounter() {
        return likesCounter;
    }

    public long getSetRingtoneCounter() {
        return setRingtoneCounter;
    }

    public long getViewsCounter() {
        return viewsCounter;
    }

    public String getLocation() {
        return location;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSourceHash() {
        return sourceHash;
    }

    public void setSourceHash(String sourceHash) {
        this.sourceHash = sourceHash;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void increaseCommentsCount()
    {
        this.commentsCount++;
    }

    public boolean isLocalMedia(){
        return TextUtils.isEmpty(this.medialUrl) || !this.medialUrl.startsWith("http");
    }

    public void increaseLikes(){
        likesCounter++;
    }

    public void decreaseLikes(){
        likesCounter--;
    }

    public void increaseViews(){
        viewsCounter++;
    }

    public void increaseShares(){
        sharesCounter++;
    }

    public void increaseAddToPublic(){
        addedCounter++;
    }

    public void increaseSetRingtones(){
        setRingtoneCounter++;
    }
}
