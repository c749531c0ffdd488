/*
 * ObjectBox metadata for the Thumbnail entity: its names, entity id, four properties, id getter
 * and cursor factory. Both url lists are stored as single String columns and turned back into
 * List<String> by StringListconverter. ThumbnailCursor takes its property ids from the static
 * fields here.
 */
package com.zalvelin.android.model;

import com.zalvelin.android.util.StringListconverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "Thumbnail". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Thumbnail_ implements EntityInfo<Thumbnail> {

    public static final String __ENTITY_NAME = "Thumbnail";
    public static final String __DB_NAME = "Thumbnail";
    public static final int __ENTITY_ID = 3;
    public static final Class<Thumbnail> __ENTITY_CLASS = Thumbnail.class;
    public static final CursorFactory<Thumbnail> __CURSOR_FACTORY = new ThumbnailCursor.Factory();
    static final ThumbnailIdGetter __ID_GETTER = new ThumbnailIdGetter();

    /**
     * The id property has property id 4, while small, large and serverUid have 1 to 3. The first
     * number is the ordinal and the second the stored property id, which must match the store's
     * model.
     */
    public final static Property id = new Property(0, 4, long.class, "id", true, "id");
    /**
     * The column type is String, and the entity field is a List reached through
     * StringListconverter.
     */
    public final static Property small = new Property(1, 1, String.class, "small", false, "small", StringListconverter.class, List.class);
    public final static Property large = new Property(2, 2, String.class, "large", false, "large", StringListconverter.class, List.class);
    public final static Property serverUid = new Property(3, 3, String.class, "serverUid");

    /**
     * The order matches the ordinals 0 to 3.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id,
        small,
        large,
        serverUid
    };

    public final static Property __ID_PROPERTY = id;
    /**
     * Created after the properties, since static initializers run in order.
     */
    public final static Thumbnail_ __INSTANCE = new Thumbnail_();

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<Thumbnail> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Thumbnail> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Thumbnail> getEntityClass() {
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

    static final class ThumbnailIdGetter implements IdGetter<Thumbnail> {
        @Override
        public long getId(Thumbnail object) {
            // Returns 0 for a Thumbnail that has not yet been put.
            return object.getId();
        }
    }
}
