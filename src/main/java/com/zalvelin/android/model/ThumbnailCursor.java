/*
 * Writes Thumbnail objects into the ObjectBox store. put converts both url lists to their stored
 * string form with StringListconverter and passes them, together with serverUid, to one native
 * collect call. It then writes the returned id back to the entity, so later puts of the same
 * object update the same row.
 */
package com.zalvelin.android.model;

import com.zalvelin.android.util.StringListconverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor implementation for "Thumbnail".
 */
public final class ThumbnailCursor extends Cursor<Thumbnail> {
    private static final Thumbnail_.ThumbnailIdGetter ID_GETTER = Thumbnail_.__ID_GETTER;

    private final static int __ID_small = Thumbnail_.small.id;
    private final static int __ID_large = Thumbnail_.large.id;
    private final static int __ID_serverUid = Thumbnail_.serverUid.id;

    /**
     * Each converter turns a List<String> into the single stored String for its column.
     */
    private final StringListconverter smallConverter = new StringListconverter();
    private final StringListconverter largeConverter = new StringListconverter();

    public ThumbnailCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Thumbnail_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Thumbnail entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Thumbnail entity) {
        List<String> small = entity.getSmall();
        // A property id of 0 marks a null value as absent, so the collect call skips it and the
        // converter never runs on null.
        int __id1 = small != null ? __ID_small : 0;
        List<String> large = entity.getLarge();
        int __id2 = large != null ? __ID_large : 0;
        String serverUid = entity.getServerUid();
        int __id3 = serverUid != null ? __ID_serverUid : 0;

        // Fills the string slots with small, large and serverUid; the final 0 and null pair leaves
        // the fourth slot empty.
        long id = collect400000(cursor, entity.getId(), 3,
                __id1, __id1 != 0 ? smallConverter.convertToDatabaseValue(small) : null,
                __id2, __id2 != 0 ? largeConverter.convertToDatabaseValue(large) : null,
                __id3, serverUid, 0, null);
        // The store assigns an id on the first put of an entity whose id is 0, and that id is
        // copied back here.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<Thumbnail> {
        @Override
        public Cursor<Thumbnail> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ThumbnailCursor(tx, cursor, boxStore);
        }
    }
}
