/*
 * Holds the static metadata ObjectBox uses for SharedVyngtoneEntity: its name, entity id 8, four
 * Property descriptors, the cursor factory and an id getter. The EntityInfo methods return these
 * fields or matching literals. SharedVyngtoneEntityCursor caches the property ids from here, and
 * MyObjectBox registers __INSTANCE. Every id must equal the SharedVyngtoneEntity block in
 * MyObjectBox's model, or stored values end up under the wrong property.
 */
package com.zalvelin.android.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * All properties of SharedVyngtoneEntity as static properties for use in referencing queries.
 */
public final class SharedVyngtoneEntity_ implements EntityInfo<SharedVyngtoneEntity> {
    public static final String __DB_NAME = "SharedVyngtoneEntity";
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "SharedVyngtoneEntity";

    /**
     * In each Property, the first argument is the position in __ALL_PROPERTIES (0 to 3) and the
     * second is the model's property id. The id property alone also passes true.
     */
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    public static final Property formattedPhone = new Property(1, 2, String.class, "formattedPhone");

    /**
     * Position 2 carries property id 4 and position 3 carries id 3. The ids do not follow array
     * order, and they match the model, where askFriendSendTimestamp also has id 4.
     */
    public static final Property askFriendSendTimestamp = new Property(2, 4, long.class, "askFriendSendTimestamp");
    public static final Property firstEnterModalShown = new Property(3, 3, Boolean.class, "firstEnterModalShown");
    public static final Class<SharedVyngtoneEntity> __ENTITY_CLASS = SharedVyngtoneEntity.class;
    public static final CursorFactory<SharedVyngtoneEntity> __CURSOR_FACTORY = new SharedVyngtoneEntityCursor.Factory();
    @SuppressWarnings("unchecked")
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            formattedPhone,
            askFriendSendTimestamp,
            firstEnterModalShown
    };
    public static final Property __ID_PROPERTY = id;

    public static final SharedVyngtoneEntity_ __INSTANCE = new SharedVyngtoneEntity_();
    static final SharedVyngtoneEntity_.SharedVyngtoneEntityIdGetter __ID_GETTER = new SharedVyngtoneEntity_.SharedVyngtoneEntityIdGetter();

    @Override
    public Class<SharedVyngtoneEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "SharedVyngtoneEntity";
    }

    @Override
    public int getEntityId() {
        // Returns the literal 8, which duplicates __ENTITY_ID and the entity id in MyObjectBox's
        // model.
        return 8;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<SharedVyngtoneEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SharedVyngtoneEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns the same string as __DB_NAME and getEntityName().
        return "SharedVyngtoneEntity";
    }

    static final class SharedVyngtoneEntityIdGetter implements io.objectbox.internal.IdGetter<SharedVyngtoneEntity> {
        @Override
        public long getId(SharedVyngtoneEntity object) {
            // Goes through getId() because the entity's id field is private.
            return object.getId();
        }
    }


}
