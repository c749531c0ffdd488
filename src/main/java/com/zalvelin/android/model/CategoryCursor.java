/*
 * Writes Category entities into ObjectBox. Category_ supplies the property ids and the id getter,
 * Factory builds a cursor for a transaction, and put writes one entity in a single native collect
 * call and then stores the assigned id back on it.
 */
package com.zalvelin.android.model;

import com.zalvelin.android.util.StringListconverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor class for entity "Category".
 *
 */
public final class CategoryCursor extends Cursor<Category> {
    private final static Category_.CategoryIdGetter ID_GETTER = Category_.__ID_GETTER;

    private final static int __ID_index = Category_.index.id;
    private final static int __ID_title = Category_.title.id;
    private final static int __ID_channels = Category_.channels.id;

    private final StringListconverter channelsConverter = new StringListconverter();

    static final class Factory implements CursorFactory<Category> {
        @Override
        public Cursor<Category> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CategoryCursor(tx, cursor, boxStore);
        }
    }

    public CategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Category_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Category entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Category entity) {
        String title = entity.getTitle();
        // Passing 0 as the property id makes the collect call skip that slot, so a null title is
        // left unwritten.
        int __id2 = title != null ? __ID_title : 0;

        List<String> channels = entity.getChannels();
        int __id3 = channels != null ? __ID_channels : 0;

        // Flag 3 makes this one call both start and complete the put; title and the converted
        // channels use string slots, index is widened into a long slot, and all other slots are
        // paired with id 0.
        long id = collect313311(cursor, entity.getId(), 3,
                __id2, title, __id3, __id3 != 0 ? channelsConverter.convertToDatabaseValue(channels) : null, 0, null, 0, null, __ID_index, entity.getIndex(), 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // A new Category with id 0 gets its database id here, so a later put updates the same row.
        entity.setId(id);
        return id;
    }
}
