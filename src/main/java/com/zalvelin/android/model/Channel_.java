package com.zalvelin.android.model;

import com.zalvelin.android.util.StringListconverter;

import io.objectbox.c.b_2;
import io.objectbox.c.d_2;
import io.objectbox.c.e;
import io.objectbox.c_2;

import java.util.List;

/**
 * Properties for entity "Channel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Channel_ implements c_2<Channel> {
    public static final String __DB_NAME = "Channel";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "Channel";
    public static final Class<Channel> __ENTITY_CLASS = Channel.class;
    public static final io.objectbox.internal.b_2<Channel> __CURSOR_FACTORY = new ChannelCursor.Factory();

    public final static io.objectbox.f tags = new io.objectbox.f(0, 16, String.class, "tags", false, "tags", StringListconverter.class, List.class);

    public final static io.objectbox.f id = new io.objectbox.f(1, 1, long.class, "id", true, "id");

    public final static io.objectbox.f index = new io.objectbox.f(2, 10, int.class, "index");

    public final static io.objectbox.f title = new io.objectbox.f(3, 4, String.class, "title");

    public final static io.objectbox.f serverUid = new io.objectbox.f(4, 8, String.class, "serverUid");

    public final static io.objectbox.f iconUrl = new io.objectbox.f(5, 9, String.class, "iconUrl");

    public final static io.objectbox.f isFeatured = new io.objectbox.f(6, 6, boolean.class, "isFeatured");

    public final static io.objectbox.f allNewMediasViewed = new io.objectbox.f(7, 18, boolean.class, "allNewMediasViewed");

    public final static io.objectbox.f playAsRinger = new io.objectbox.f(8, 7, boolean.class, "playAsRinger");

    public final static io.objectbox.f productId = new io.objectbox.f(9, 11, String.class, "productId");

    public final static io.objectbox.f type = new io.objectbox.f(10, 12, String.class, "type");

    public final static io.objectbox.f publicId = new io.objectbox.f(11, 13, String.class, "publicId");

    public final static io.objectbox.f contactNumber = new io.objectbox.f(12, 15, String.class, "contactNumber");

    public final static io.objectbox.f[] __ALL_PROPERTIES = {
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

    public final static io.objectbox.f __ID_PROPERTY = id;
    public final static Channel_ __INSTANCE = new Channel_();

    static final b_2<Media> mediaList = new b_2<>(__INSTANCE, Media_.__INSTANCE,
            Media_.channelId, new e<Media>() {
        @Override
        public d_2<Channel> getToOne(Media entity) {
            return entity.channelToOne;
        }
    });
    static final ChannelIdGetter __ID_GETTER = new ChannelIdGetter();

    @Override
    public String getDbName() {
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
    public io.objectbox.f[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.f getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.c_2<Channel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.b_2<Channel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    /**
     * Internal type, do not use.
     */
    static final class ChannelIdGetter implements io.objectbox.internal.c_2<Channel> {
        @Override
        public long getId(Channel object) {
            return object.getId();
        }
    }


}
