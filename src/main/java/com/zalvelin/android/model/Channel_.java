/*
 * Describes the Channel entity to ObjectBox: store name, entity id 1, thirteen properties, the key
 * property, the id getter, the cursor factory and the relation from a channel to its media.
 * ChannelCursor reads the property ids from here, and Channel's mediaList field is built from the
 * mediaList relation, so both rely on this class's static fields. Property ids do not follow
 * ordinal order: tags has ordinal 0 but id 16, while id has ordinal 1 and id 1.
 */
package com.zalvelin.android.model;

import com.zalvelin.android.util.StringListconverter;

import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;
import io.objectbox.c.e;
import io.objectbox.EntityInfo;

import java.util.List;

/**
 * Properties for entity "Channel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Channel_ implements EntityInfo<Channel> {
    public static final String __DB_NAME = "Channel";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "Channel";
    public static final Class<Channel> __ENTITY_CLASS = Channel.class;
    public static final io.objectbox.internal.CursorFactory<Channel> __CURSOR_FACTORY = new ChannelCursor.Factory();

    /**
     * The tags column is stored as a String while the entity holds a List; StringListconverter
     * converts between them, and ChannelCursor applies it before writing.
     */
    public final static io.objectbox.Property tags = new io.objectbox.Property(0, 16, String.class, "tags", false, "tags", StringListconverter.class, List.class);

    public final static io.objectbox.Property id = new io.objectbox.Property(1, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property index = new io.objectbox.Property(2, 10, int.class, "index");

    public final static io.objectbox.Property title = new io.objectbox.Property(3, 4, String.class, "title");

    public final static io.objectbox.Property serverUid = new io.objectbox.Property(4, 8, String.class, "serverUid");

    public final static io.objectbox.Property iconUrl = new io.objectbox.Property(5, 9, String.class, "iconUrl");

    public final static io.objectbox.Property isFeatured = new io.objectbox.Property(6, 6, boolean.class, "isFeatured");

    public final static io.objectbox.Property allNewMediasViewed = new io.objectbox.Property(7, 18, boolean.class, "allNewMediasViewed");

    public final static io.objectbox.Property playAsRinger = new io.objectbox.Property(8, 7, boolean.class, "playAsRinger");

    public final static io.objectbox.Property productId = new io.objectbox.Property(9, 11, String.class, "productId");

    public final static io.objectbox.Property type = new io.objectbox.Property(10, 12, String.class, "type");

    public final static io.objectbox.Property publicId = new io.objectbox.Property(11, 13, String.class, "publicId");

    public final static io.objectbox.Property contactNumber = new io.objectbox.Property(12, 15, String.class, "contactNumber");

    /**
     * Order matches the ordinals 0 to 12 passed as each property's first argument.
     */
    public final static io.objectbox.Property[] __ALL_PROPERTIES = {
            tags,
            id,
            index,
            title,
            serverUid,
            iconUrl,
            isFeatured,
            allNewMediasViewed,
            playAsRinger,
            productId,
            type,
            publicId,
            contactNumber
    };

    public final static io.objectbox.Property __ID_PROPERTY = id;
    /**
     * Must stay above mediaList: static fields initialize in order, so moving this below would
     * hand the relation a null source.
     */
    public final static Channel_ __INSTANCE = new Channel_();

    /**
     * Links Channel to Media through Media's channelId property; the anonymous e returns a media
     * item's channelToOne, the ToOne on the Media side that points back at its channel.
     */
    static final RelationInfo<Media> mediaList = new RelationInfo<>(__INSTANCE, Media_.__INSTANCE,
            Media_.channelId, new e<Media>() {
        @Override
        public ToOne<Channel> getToOne(Media entity) {
            return entity.channelToOne;
        }
    });
    static final ChannelIdGetter __ID_GETTER = new ChannelIdGetter();

    @Override
    public String getDbName() {
        // Returns a literal that matches __DB_NAME, so both must change together; getEntityId
        // likewise repeats __ENTITY_ID.
        return "Channel";
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public String getEntityName() {
        return "Channel";
    }

    @Override
    public Class<Channel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public io.objectbox.Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<Channel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Channel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    /**
     * Internal type, do not use.
     */
    static final class ChannelIdGetter implements io.objectbox.internal.IdGetter<Channel> {
        /**
         * ChannelCursor.getId delegates to this instance, so the key always comes from
         * Channel.getId.
         */
        @Override
        public long getId(Channel object) {
            return object.getId();
        }
    }


}
