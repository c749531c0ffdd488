/*
 * Describes the Media entity to ObjectBox: its names, entity id, each stored property with its
 * column id and type, the id property, and the two to-one relations. MediaCursor reads the
 * property ids from here, and Media builds its ToOne fields from the relation infos, so these
 * static fields must be initialized before either is used. The interface methods only hand back
 * these constants.
 */
package com.zalvelin.android.model;

import com.zalvelin.android.util.StringListconverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "Media". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Media_ implements EntityInfo<Media> {

    /**
     * Both the entity name and the database name are Media; getEntityName and getDbName return
     * them.
     */
    public static final String __ENTITY_NAME = "Media";
    public static final String __DB_NAME = "Media";

    /**
     * Entity id 2 identifies Media in the store's model.
     */
    public static final int __ENTITY_ID = 2;

    public static final Class<Media> __ENTITY_CLASS = Media.class;

    /**
     * Shared factory that creates a MediaCursor for each transaction that reads or writes Media.
     */
    public static final CursorFactory<Media> __CURSOR_FACTORY = new MediaCursor.Factory();

    /**
     * Single shared id getter; MediaCursor keeps its own reference to it.
     */
    static final MediaIdGetter __ID_GETTER = new MediaIdGetter();

    // Property: channelId
    public final static Property channelId = new Property(0, 6, long.class, "channelId");
    // Property: thumbnailsId
    public final static Property thumbnailsId = new Property(1, 13, long.class, "thumbnailsId");
    // Property: tags
    public final static Property tags = new Property(2, 23, String.class, "tags", false, "tags", StringListconverter.class, List.class);
    // Property: id
    public final static Property id = new Property(3, 1, long.class, "id", true, "id");
    // Property: serverUid
    public final static Property serverUid = new Property(4, 2, String.class, "serverUid");
    // Property: medialUrl
    public final static Property medialUrl = new Property(5, 3, String.class, "medialUrl");
    // Property: dashUrl
    public final static Property dashUrl = new Property(6, 11, String.class, "dashUrl");
    // Property: sourceUrl
    public final static Property sourceUrl = new Property(7, 21, String.class, "sourceUrl");
    // Property: liked
    public final static Property liked = new Property(8, 19, boolean.class, "liked");
    // Property: disliked
    public final static Property disliked = new Property(9, 20, boolean.class, "disliked");
    // Property: value
    public final static Property value = new Property(10, 14, long.class, "value");
    // Property: timestamp
    public final static Property timestamp = new Property(11, 15, long.class, "timestamp");
    // Property: playCount
    public final static Property playCount = new Property(12, 17, long.class, "playCount");
    // Property: lastPlayedTimestamp
    public final static Property lastPlayedTimestamp = new Property(13, 22, long.class, "lastPlayedTimestamp");
    // Property: cached
    public final static Property cached = new Property(14, 16, boolean.class, "cached");
    // Property: cachedMediaUrl
    public final static Property cachedMediaUrl = new Property(15, 18, String.class, "cachedMediaUrl");
    // Property: status
    public final static Property status = new Property(16, 25, String.class, "status");
    // Property: downloaded
    public final static Property downloaded = new Property(17, 26, boolean.class, "downloaded");
    // Property: location
    public final static Property location = new Property(18, 33, String.class, "location");
    // Property: sharesCounter
    public final static Property sharesCounter = new Property(19, 37, long.class, "sharesCounter");
    // Property: addedCounter
    public final static Property addedCounter = new Property(20, 29, long.class, "addedCounter");
    // Property: likesCounter
    public final static Property likesCounter = new Property(21, 30, long.class, "likesCounter");
    // Property: setRingtoneCounter
    public final static Property setRingtoneCounter = new Property(22, 31, long.class, "setRingtoneCounter");
    // Property: viewsCounter
    public final static Property viewsCounter = new Property(23, 32, long.class, "viewsCounter");
    // Property: commentsCount
    public final static Property commentsCount = new Property(24, 38, int.class, "commentsCount");
    // Property: sourceHash
    public final static Property sourceHash = new Property(25, 36, String.class, "sourceHash");

    /**
     * Listed in the same order as the first constructor argument of each property, 0 through 25,
     * so that number matches the array index; the second argument is the column id, for example 23
     * for tags, which need not follow that order.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        channelId,
        thumbnailsId,
        tags,
        id,
        serverUid,
        medialUrl,
        dashUrl,
        sourceUrl,
        liked,
        disliked,
        value,
        timestamp,
        playCount,
        lastPlayedTimestamp,
        cached,
        cachedMediaUrl,
        status,
        downloaded,
        location,
        sharesCounter,
        addedCounter,
        likesCounter,
        setRingtoneCounter,
        viewsCounter,
        commentsCount,
        sourceHash
    };

    /**
     * id is the only property built with the id flag set to true, marking it as the key column.
     */
    public final static Property __ID_PROPERTY = id;
    /**
     * Declared before the relation infos because they pass __INSTANCE; static fields initialize in
     * order, so moving it below them would give the relations null.
     */
    public final static Media_ __INSTANCE = new Media_();

    /**
     * Links Media to Thumbnail through thumbnailsId, which holds the target's id; Media's
     * thumbnailsToOne is built from this.
     */
    static final RelationInfo<Thumbnail> thumbnails =
        new RelationInfo<>(__INSTANCE, Thumbnail_.__INSTANCE, Media_.thumbnailsId);

    /**
     * Same link for Channel, stored in channelId and used by Media's channelToOne.
     */
    static final RelationInfo<Channel> channel =
        new RelationInfo<>(__INSTANCE, Channel_.__INSTANCE, Media_.channelId);

    /**
     * Returns the id property for callers that need the key column.
     */
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Returns the full property list in the order of __ALL_PROPERTIES.
     */
    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Hands out the shared getter, which reads the id via Media.getId.
     */
    @Override
    public IdGetter<Media> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Media> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Media> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns whatever id the object holds: 0 for one built with the no-argument constructor and
     * not yet stored.
     */
    static final class MediaIdGetter implements IdGetter<Media> {
        @Override
        public long getId(Media object) {
            return object.getId();
        }
    }

}
