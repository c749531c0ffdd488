package com.zalvelin.android.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "ProcessingMedia". Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class ProcessingMediaCursor extends Cursor<ProcessingMedia> {
    /**
     * Cached statically so that each put avoids a lookup through the meta class.
     */
    private static final ProcessingMedia_.ProcessingMediaIdGetter ID_GETTER = ProcessingMedia_.__ID_GETTER;

    /**
     * Property id 2 from ProcessingMedia_.mediaId, the same id the model gives mediaId.
     */
    private static final int __ID_mediaId = ProcessingMedia_.mediaId.id;

    public ProcessingMediaCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProcessingMedia_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ProcessingMedia entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ProcessingMedia entity) {
        long mediaId = entity.mediaId;
        int __id2 = __ID_mediaId;
        // An id of 0 asks the store to assign a new id; the returned id is written back so later
        // puts update the same object.
        long id = collect004000(this.cursor, entity.id, 3, __id2, mediaId, 0, 0, 0, 0, 0, 0);
        entity.id = id;


        return id;
    }

    static final class Factory implements CursorFactory<ProcessingMedia> {
        @Override
        public Cursor<ProcessingMedia> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProcessingMediaCursor(tx, cursor, boxStore);
        }
    }
}
