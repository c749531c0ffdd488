package com.zalvelin.android.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "Tag". Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class TagCursor extends Cursor<Tag> {
    private static final Tag_.TagIdGetter ID_GETTER = Tag_.__ID_GETTER;

    /**
     * Property ids come from Tag_ and must match the ids declared for Tag in
     * MyObjectBox.getModel().
     */
    private static final int __ID_tag = Tag_.tag.id;
    private static final int __ID_thumbnail = Tag_.thumbnail.id;
    private static final int __ID_mediaId = Tag_.mediaId.id;

    public TagCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Tag_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Tag entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Tag entity) {

        {
            // The nested block keeps the relation variables out of scope for the rest of put.
            ToOne<Media> mediaToOne = entity.getMediaToOne();
            if (mediaToOne != null && mediaToOne.internalRequiresPutTarget()) {
                // The related Media is put first so its ID is available for the Tag
                Cursor<Media> targetCursor = getRelationTargetCursor(Media.class);
                try {
                    // Writes the related Media through the Media cursor in this same transaction,
                    // which gives the target its id before mediaToOne.b() is read below.
                    mediaToOne.internalPutTarget(targetCursor);
                } finally {
                    // Closed in finally so the target cursor is released even when the related put
                    // throws.
                    targetCursor.close();
                }
            }
        }
        String tag = entity.getTag();
        // A null tag or thumbnail gets property id 0 and is left unwritten.
        int __id2 = tag != null ? __ID_tag : 0;
        String thumbnail = entity.getThumbnail();
        int __id3 = thumbnail != null ? __ID_thumbnail : 0;

        // mediaId is taken from the ToOne's target id, not from a field on Tag.
        long id = collect313311(this.cursor, entity.getId(), 3, __id2, tag, __id3, thumbnail, 0, null, 0, null, __ID_mediaId, entity.mediaToOne.getTargetId(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(id);
        // Attaches the store so that getMedia() on this object can resolve the relation later.
        entity.__boxStore = boxStoreForEntities;


        return id;
    }

    static final class Factory implements CursorFactory<Tag> {
        @Override
        public Cursor<Tag> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TagCursor(tx, cursor, boxStore);
        }
    }
}
