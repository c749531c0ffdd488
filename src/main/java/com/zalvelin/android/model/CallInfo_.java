package com.zalvelin.android.model;

import io.objectbox.c_2;
import io.objectbox.internal.b_2;

/**
 * Properties for entity "CallInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CallInfo_ implements c_2<CallInfo> {
    public static final String __DB_NAME = "CallInfo";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "CallInfo";
    public static final Class<CallInfo> __ENTITY_CLASS = CallInfo.class;
    public static final b_2<CallInfo> __CURSOR_FACTORY = new CallInfoCursor.Factory();

    public static final io.objectbox.f id = new io.objectbox.f(0, 1, long.class, "id", true, "id");

    public static final io.objectbox.f formattedPhone = new io.objectbox.f(1, 2, String.class, "formattedPhone");

    public static final io.objectbox.f date = new io.objectbox.f(2, 3, long.class, "date");

    public static final io.objectbox.f lookupKey = new io.objectbox.f(3, 4, String.class, "lookupKey");

    public static final io.objectbox.f dayOfWeek = new io.objectbox.f(4, 5, int.class, "dayOfWeek");

    public final static io.objectbox.f[] __ALL_PROPERTIES = {
            id,
            formattedPhone,
            date,
            lookupKey,
            dayOfWeek
    };
    public final static io.objectbox.f __ID_PROPERTY = id;
    public final static CallInfo_ __INSTANCE = new CallInfo_();
    static final CallInfoIdGetter __ID_GETTER = new CallInfoIdGetter();

    @Override
    public String getDbName() {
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
    public io.objectbox.f[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.f getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.c_2<CallInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public b_2<CallInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class CallInfoIdGetter implements io.objectbox.internal.c_2<CallInfo> {
        @Override
        public long getId(CallInfo object) {
            return object.getId();
        }
    }

}
