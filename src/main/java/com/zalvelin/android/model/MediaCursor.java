/*
 * Writes a Media object into the ObjectBox store through one native cursor. put first stores any
 * unsaved thumbnail and channel targets, then sends the entity's fields in a chain of collect
 * calls: flag 1 opens the write, the middle calls add more properties, and the last call passes
 * the entity id with flag 2, completing the row and returning its id. Each field is addressed by a
 * property id cached from Media_, and a null string is sent with id 0 so it is left out.
 */
package com.zalvelin.android.model;

import com.zalvelin.android.util.StringListconverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Cursor implementation for "Media".
 */
public final class MediaCursor extends Cursor<Media> {

    /**
     * Reads an entity's id through Media.getId; getId below delegates to it.
     */
    private static final Media_.MediaIdGetter ID_GETTER = Media_.__ID_GETTER;

    /**
     * Property ids copied from Media_ once at class load, so put can address each column by
     * number, for example channelId is 6 and tags is 23.
     */
    private final static int __ID_channelId = Media_.channelId.id;
    private final static int __ID_thumbnailsId = Media_.thumbnailsId.id;
    private final static int __ID_tags = Media_.tags.id;
    private final static int __ID_serverUid = Media_.serverUid.id;
    private final static int __ID_medialUrl = Media_.medialUrl.id;
    private final static int __ID_dashUrl = Media_.dashUrl.id;
    private final static int __ID_sourceUrl = Media_.sourceUrl.id;
    private final static int __ID_liked = Media_.liked.id;
    private final static int __ID_disliked = Media_.disliked.id;
    private final static int __ID_value = Media_.value.id;
    private final static int __ID_timestamp = Media_.timestamp.id;
    private final static int __ID_playCount = Media_.playCount.id;
    private final static int __ID_lastPlayedTimestamp = Media_.lastPlayedTimestamp.id;
    private final static int __ID_cached = Media_.cached.id;
    private final static int __ID_cachedMediaUrl = Media_.cachedMediaUrl.id;
    private final static int __ID_status = Media_.status.id;
    private final static int __ID_downloaded = Media_.downloaded.id;
    private final static int __ID_location = Media_.location.id;
    private final static int __ID_sharesCounter = Media_.sharesCounter.id;
    private final static int __ID_addedCounter = Media_.addedCounter.id;
    private final static int __ID_likesCounter = Media_.likesCounter.id;
    private final static int __ID_setRingtoneCounter = Media_.setRingtoneCounter.id;
    private final static int __ID_viewsCounter = Media_.viewsCounter.id;
    private final static int __ID_commentsCount = Media_.commentsCount.id;
    private final static int __ID_sourceHash = Media_.sourceHash.id;


    public MediaCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Media_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Media entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Turns the tag list into a single database value; put calls it only when tags is non-null.
     */
    private final StringListconverter tagsConverter = new StringListconverter();


    @Override
    public final long put(Media entity) {
        // to-one targets are stored before the entity itself
        ToOne<Thumbnail> thumbnailsToOne = entity.thumbnailsToOne;
        // A target is stored first only when it has not been written yet, so the relation can
        // record the target's id in thumbnailsId before the entity row is written.
        if (thumbnailsToOne != null && thumbnailsToOne.internalRequiresPutTarget()) {
            Cursor<Thumbnail> targetCursor = getRelationTargetCursor(Thumbnail.class);
            try {
                thumbnailsToOne.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the relation cursor is released even when storing the
                // target throws.
                targetCursor.close();
            }
        }
        ToOne<Channel> channelToOne = entity.getChannelToOne();
        if (channelToOne != null && channelToOne.internalRequiresPutTarget()) {
            Cursor<Channel> targetCursor = getRelationTargetCursor(Channel.class);
            try {
                channelToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // java.util.List<java.lang.String> tags
        List<String> tags = entity.tags;
        // A null list gets property id 0, which leaves the slot unused so no tags value is written
        // for this put.
        int __id23 = tags != null ? __ID_tags : 0;

        // String serverUid
        String serverUid = entity.getServerUid();
        int __id2 = serverUid != null ? __ID_serverUid : 0;

        // String medialUrl
        String medialUrl = entity.getMedialUrl();
        int __id3 = medialUrl != null ? __ID_medialUrl : 0;

        // String dashUrl
        String dashUrl = entity.getDashUrl();
        int __id11 = dashUrl != null ? __ID_dashUrl : 0;

        // Flag 1 starts the write; this call carries four string values, here the converted tags,
        // serverUid, medialUrl and dashUrl.
        collect400000(cursor, 0, 1, __id23, __id23 != 0 ? tagsConverter.convertToDatabaseValue(tags) : null,
                __id2, serverUid, __id3, medialUrl, __id11, dashUrl);

        // String sourceUrl
        String sourceUrl = entity.getSourceUrl();
        int __id21 = sourceUrl != null ? __ID_sourceUrl : 0;

        // String cachedMediaUrl
        String cachedMediaUrl = entity.getCachedMediaUrl();
        int __id18 = cachedMediaUrl != null ? __ID_cachedMediaUrl : 0;

        // String status
        String status = entity.getStatus();
        int __id25 = status != null ? __ID_status : 0;

        // String location
        String location = entity.getLocation();
        int __id33 = location != null ? __ID_location : 0;

        // Flag 0 continues the same write with four more strings; any that are null were given id
        // 0 above.
        collect400000(cursor, 0, 0, __id21, sourceUrl, __id18, cachedMediaUrl, __id25, status, __id33, location);

        // String sourceHash
        String sourceHash = entity.getSourceHash();
        int __id36 = sourceHash != null ? __ID_sourceHash : 0;

        // After the string slots, each call takes three longs, three ints, a float and a double;
        // booleans go in int slots as 1 or 0, so liked true with disliked false sends 1 and 0.
        collect313311(cursor, 0, 0, __id36, sourceHash, 0, null, 0, null, 0, null, __ID_value, entity.getValue(), __ID_timestamp, entity.getTimestamp(), __ID_playCount, entity.getPlayCount(), __ID_commentsCount, entity.getCommentsCount(), __ID_liked, entity.getLiked() ? 1 : 0, __ID_disliked, entity.getDisliked() ? 1 : 0, 0, 0.0F, 0, 0.0);
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_lastPlayedTimestamp, entity.getLastPlayedTimestamp(), __ID_sharesCounter, entity.getSharesCounter(), __ID_addedCounter, entity.getAddedCounter(), __ID_cached, entity.getCached() ? 1 : 0, __ID_downloaded, entity.getDownloaded() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_likesCounter, entity.getLikesCounter(), __ID_setRingtoneCounter, entity.getSetRingtoneCounter(), __ID_viewsCounter, entity.getViewsCounter(), 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The last call passes the entity id and flag 2, which completes the row; an id of 0 makes
        // the store assign a new one, which is returned.
        long id = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, __ID_channelId, entity.channelId, __ID_thumbnailsId, entity.thumbnailsId, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back means a later put of the same object updates this row instead of
        // adding another.
        entity.setId(id);
        // Attaches the store to the entity, which its relations use to resolve targets.
        entity.__boxStore = boxStoreForEntities;
        return id;
    }

    /**
     * Used through Media_.__CURSOR_FACTORY whenever the store needs a cursor for Media inside a
     * transaction.
     */
    static final class Factory implements CursorFactory<Media> {
        @Override
        public Cursor<Media> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MediaCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
