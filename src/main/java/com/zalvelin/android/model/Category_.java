package com.zalvelin.android.model;

import com.zalvelin.android.util.StringListconverter;

import io.objectbox.c_2;
import io.objectbox.internal.b_2;

import java.util.List;

/**
 * Properties for entity "Category". Can be used for QueryBuilder and for referencing DB names.
 *
 */
public final class Category_ implements c_2<Category> {
    public static final String __DB_NAME = "Category";
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "Category";
    public static final Class<Category> __ENTITY_CLASS = Category.class;
    public static final b_2<Category> __CURSOR_FACTORY = new CategoryCursor.Factory();

    public final static io.objectbox.f id = new io.objectbox.f(0, 1, long.class, "id", true, "id");

    public final static io.objectbox.f index = new io.objectbox.f(1, 2, int.class, "index");

    public final static io.objectbox.f title = new io.objectbox.f(2, 3, String.class, "title");

    public final static io.objectbox.f channels = new io.objectbox.f(3, 4, String.class, "channels", false, "channels", StringListconverter.class, List.class);

    public final static io.objectbox.f[] __ALL_PROPERTIES = {
            id,
            index,
            title,
            channels
    };
    public final static io.objectbox.f __ID_PROPERTY = id;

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
    public io.objectbox.f[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.f getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.c_2<Category> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public b_2<Category> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Internal type, do not use.
     */
    static final class CategoryIdGetter implements io.objectbox.internal.c_2<Category> {
        @Override
        public long getId(Category object) {
            return object.getId();
        }
    }


}
