/*
 * ObjectBox metadata for the Tag entity: its names, entity id, four properties, id getter and
 * cursor factory. Queries and the store refer to Tag columns through these static properties. The
 * relation info ties the mediaId column to Media.
 */
package com.zalvelin.android.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/**
 * Properties for entity "Tag". mediaId has no field of its own on Tag: it is kept by mediaToOne.
 */
public final class Tag_ implements EntityInfo<Tag> {

    public static final String __ENTITY_NAME = "Tag";
    public static final String __DB_NAME = "Tag";
    public static final int __ENTITY_ID = 5;
    public static final Class<Tag> __ENTITY_CLASS = Tag.class;
    public static final CursorFactory<Tag> __CURSOR_FACTORY = new TagCursor.Factory();
    static final TagIdGetter __ID_GETTER = new TagIdGetter();

    /**
     * The arguments are ordinal, property id, type, name, primary-key flag and database name.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");
    public final static Property tag = new Property(1, 2, String.class, "tag");
    public final static Property thumbnail = new Property(2, 3, String.class, "thumbnail");
    public final static Property mediaId = new Property(3, 4, long.class, "mediaId", true);

    /**
     * The order matches the ordinals 0 to 3 given to each property.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id,
        tag,
        thumbnail,
        mediaId
    };

    public final static Property __ID_PROPERTY = id;
    /**
     * Static fields initialize in order, so __INSTANCE must be created before the relation below,
     * which uses it.
     */
    public final static Tag_ __INSTANCE = new Tag_();

    /**
     * Links Tag, as the source, to Media, as the target, through the mediaId column.
     */
    static final RelationInfo<Media> media = new RelationInfo<>(__INSTANCE, Media_.__INSTANCE, mediaId);

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<Tag> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Tag> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Tag> getEntityClass() {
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

    static final class TagIdGetter implements IdGetter<Tag> {
        @Override
        public long getId(Tag object) {
            // Reads the id through the entity's getter; 0 stands for a Tag that has not yet been
            // put.
            return object.getId();
        }
    }
}
