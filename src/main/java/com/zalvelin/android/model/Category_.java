/*
 * Describes the Category entity to ObjectBox: store name, entity id 9, four properties, the key
 * property, an id getter and the cursor factory. CategoryCursor reads the property ids and
 * __ID_GETTER from here, so changing a property id changes which column put writes.
 */
package com.zalvelin.android.model;

import com.zalvelin.android.util.StringListconverter;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Properties for entity "Category". Can be used for QueryBuilder and for referencing DB names.
 *
 */
public final class Category_ implements EntityInfo<Category> {
    public static final String __DB_NAME = "Category";
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "Category";
    public static final Class<Category> __ENTITY_CLASS = Category.class;
    public static final CursorFactory<Category> __CURSOR_FACTORY = new CategoryCursor.Factory();

    public final static io.objectbox.Property id = new io.objectbox.Property(0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property index = new io.objectbox.Property(1, 2, int.class, "index");

    public final static io.objectbox.Property title = new io.objectbox.Property(2, 3, String.class, "title");

    /**
     * The channels column is stored as a String while the entity holds a List; StringListconverter
     * translates between them, and CategoryCursor applies the same converter before writing.
     */
    public final static io.objectbox.Property channels = new io.objectbox.Property(3, 4, String.class, "channels", false, "channels", StringListconverter.class, List.class);

    /**
     * Order follows the ordinals 0 to 3 given as each property's first argument.
     */
    public final static io.objectbox.Property[] __ALL_PROPERTIES = {
            id,
            index,
            title,
            channels
    };
    public final static io.objectbox.Property __ID_PROPERTY = id;

    /**
     * One shared instance, which CategoryCursor passes to the Cursor superclass.
     */
    public final static Category_ __INSTANCE = new Category_();
    static final CategoryIdGetter __ID_GETTER = new CategoryIdGetter();

    @Override
    public String getDbName() {
        return "Category";
    }

    @Override
    public int getEntityId() {
        return 9;
    }

    @Override
    public String getEntityName() {
        return "Category";
    }

    @Override
    public Class<Category> getEntityClass() {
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
    public io.objectbox.internal.IdGetter<Category> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Category> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Internal type, do not use.
     */
    static final class CategoryIdGetter implements io.objectbox.internal.IdGetter<Category> {
        /**
         * CategoryCursor.getId delegates here, so the key always comes from Category.getId.
         */
        @Override
        public long getId(Category object) {
            return object.getId();
        }
    }


}
