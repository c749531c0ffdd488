/*
 * Describes the CallInfo entity to ObjectBox: its store name, entity id 6, five properties with
 * their ordinals and property ids, which property is the key, how to read an object's id and which
 * factory makes its cursors. Static fields hold the data, and the overridden methods return those
 * same objects, so query code and the store share one set of instances.
 */
package com.zalvelin.android.model;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "CallInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CallInfo_ implements EntityInfo<CallInfo> {
    public static final String __DB_NAME = "CallInfo";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "CallInfo";
    public static final Class<CallInfo> __ENTITY_CLASS = CallInfo.class;
    public static final CursorFactory<CallInfo> __CURSOR_FACTORY = new CallInfoCursor.Factory();

    /**
     * The first number is the ordinal, matching this property's position in __ALL_PROPERTIES, and
     * the second is the property id; true marks it as the key that __ID_PROPERTY points at.
     */
    public static final io.objectbox.Property id = new io.objectbox.Property(0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property formattedPhone = new io.objectbox.Property(1, 2, String.class, "formattedPhone");

    public static final io.objectbox.Property date = new io.objectbox.Property(2, 3, long.class, "date");

    public static final io.objectbox.Property lookupKey = new io.objectbox.Property(3, 4, String.class, "lookupKey");

    public static final io.objectbox.Property dayOfWeek = new io.objectbox.Property(4, 5, int.class, "dayOfWeek");

    public final static io.objectbox.Property[] __ALL_PROPERTIES = {
            id,
            formattedPhone,
            date,
            lookupKey,
            dayOfWeek
    };
    public final static io.objectbox.Property __ID_PROPERTY = id;
    public final static CallInfo_ __INSTANCE = new CallInfo_();
    static final CallInfoIdGetter __ID_GETTER = new CallInfoIdGetter();

    @Override
    public String getDbName() {
        // Returns a literal rather than __DB_NAME, so a rename must change both; getEntityId and
        // getEntityName repeat their values the same way.
        return "CallInfo";
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    @Override
    public String getEntityName() {
        return "CallInfo";
    }

    @Override
    public Class<CallInfo> getEntityClass() {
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
    public io.objectbox.internal.IdGetter<CallInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CallInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key through CallInfo.getId, so the entity must keep that getter; a null object
     * throws a NullPointerException here.
     */
    static final class CallInfoIdGetter implements io.objectbox.internal.IdGetter<CallInfo> {
        @Override
        public long getId(CallInfo object) {
            return object.getId();
        }
    }

}
