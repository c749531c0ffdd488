/*
 * Holds the static metadata ObjectBox needs for ProcessingMedia: its name, entity id 10, two
 * Property descriptors, the cursor factory and an id getter. Each EntityInfo method simply returns
 * one of these. ProcessingMediaCursor reads mediaId.id and __ID_GETTER from here when it puts, and
 * MyObjectBox registers __INSTANCE. These ids must match the ProcessingMedia block in
 * MyObjectBox's model.
 */
package com.zalvelin.android.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * All properties of ProcessingMedia as static properties for use in referencing queries.
 */
public final class ProcessingMedia_ implements EntityInfo<ProcessingMedia> {
    public static final String __DB_NAME = "ProcessingMedia";
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "ProcessingMedia";

    /**
     * The first argument is the position in __ALL_PROPERTIES (0) and the second is the model's
     * property id (1). The true flag marks this as the id property, which __ID_PROPERTY also
     * returns.
     */
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    /**
     * Position 1 and property id 2 are the numbers the cursor sends with mediaId's value.
     */
    public static final Property mediaId = new Property(1, 2, long.class, "mediaId");
    public static final Class<ProcessingMedia> __ENTITY_CLASS = ProcessingMedia.class;
    public static final CursorFactory<ProcessingMedia> __CURSOR_FACTORY = new ProcessingMediaCursor.Factory();
    @SuppressWarnings("unchecked")
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            mediaId
    };
    public static final Property __ID_PROPERTY = id;

    public static final ProcessingMedia_ __INSTANCE = new ProcessingMedia_();
    static final ProcessingMedia_.ProcessingMediaIdGetter __ID_GETTER = new ProcessingMedia_.ProcessingMediaIdGetter();

    @Override
    public Class<ProcessingMedia> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "ProcessingMedia";
    }

    @Override
    public int getEntityId() {
        // Returns the literal 10, which duplicates __ENTITY_ID, so the two must change together.
        return 10;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<ProcessingMedia> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProcessingMedia> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "ProcessingMedia";
    }

    static final class ProcessingMediaIdGetter implements io.objectbox.internal.IdGetter<ProcessingMedia> {
        @Override
        public long getId(ProcessingMedia object) {
            // Reads the package-private field directly, because ProcessingMedia has no getter.
            return object.id;
        }
    }


}
