/*
 * Writes Channel entities into ObjectBox, splitting the eight string fields four per collect400000
 * call and then writing the numbers and flags in a final call. The order matters: the first call
 * is flagged as the start of the put, the second adds strings, and only the last, flagged
 * complete, stores the row and returns the id. put then writes that id back and saves the media
 * relation. Channel_ supplies the property ids and the id getter, and Factory builds a cursor per
 * transaction.
 */
package com.zalvelin.android.model;

import com.zalvelin.android.util.StringListconverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.c.c_2;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor class for entity "Channel".
 *
 */
public final class ChannelCursor extends Cursor<Channel> {
    private final static Channel_.ChannelIdGetter ID_GETTER = Channel_.__ID_GETTER;

    private final static int __ID_tags = Channel_.tags.id;
    private final static int __ID_index = Channel_.index.id;
    private final static int __ID_title = Channel_.title.id;
    private final static int __ID_serverUid = Channel_.serverUid.id;
    private final static int __ID_iconUrl = Channel_.iconUrl.id;
    private final static int __ID_isFeatured = Channel_.isFeatured.id;
    private final static int __ID_allNewMediasViewed = Channel_.allNewMediasViewed.id;
    private final static int __ID_playAsRinger = Channel_.playAsRinger.id;
    private final static int __ID_productId = Channel_.productId.id;
    private final static int __ID_type = Channel_.type.id;
    private final static int __ID_publicId = Channel_.publicId.id;
    private final static int __ID_contactNumber = Channel_.contactNumber.id;

    private final StringListconverter tagsConverter = new StringListconverter();

    static final class Factory implements CursorFactory<Channel> {
        @Override
        public Cursor<Channel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChannelCursor(tx, cursor, boxStore);
        }
    }

    public ChannelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Channel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Channel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Channel entity) {
        // Null tags give id 0, so the converter is never called with null and the column is left
        // unwritten.
        List<String> tags = entity.tags;
        int __id12 = tags != null ? __ID_tags : 0;


        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;

        // Channel.getServerUid never returns null: it logs and returns the text "null", so __id4
        // is always set and a missing uid is stored as that text.
        String serverUid = entity.getServerUid();
        int __id4 = serverUid != null ? __ID_serverUid : 0;

        String iconUrl = entity.getIconUrl();
        int __id5 = iconUrl != null ? __ID_iconUrl : 0;

        // Flag 1 starts the put; the key is 0 because only the completing call passes the entity
        // id.
        collect400000(cursor, 0, 1,
                __id12, __id12 != 0 ? tagsConverter.convertToDatabaseValue(tags) : null, __id2, title, __id4, serverUid, __id5, iconUrl);

        String productId = entity.getProductId();
        int __id9 = productId != null ? __ID_productId : 0;

        String type = entity.getType();
        int __id10 = type != null ? __ID_type : 0;

        String publicId = entity.getPublicId();
        int __id11 = publicId != null ? __ID_publicId : 0;

        String contactNumber = entity.getContactNumber();
        int __id12q = contactNumber != null ? __ID_contactNumber : 0;

        collect400000(cursor, 0, 0,
                __id9, productId, __id10, type,
                __id11, publicId,
                __id12q, contactNumber);

        // Flag 2 completes the row under entity.getId(); booleans go in as 1L or 0L, so a featured
        // channel writes 1 under isFeatured.
        long id = collect004000(cursor, entity.getId(), 2,
                __ID_index, entity.getIndex(),
                __ID_isFeatured, entity.getIsFeatured() ? 1L : 0L,
                __ID_allNewMediasViewed, entity.getAllNewMediasViewed() ? 1L : 0L,
                __ID_playAsRinger, entity.getPlayAsRinger() ? 1L : 0L);
        // The id is written back before the relation step, so a new channel carries its assigned
        // id from here on.
        entity.setId(id);

        // Collect to-many relations
        entity.__boxStore = boxStoreForEntities;
        // Only a mediaList that is still a c_2 is handled; after setMediaList with another List
        // type, this step writes no media links.
        if (entity.mediaList instanceof c_2) {
            final c_2<Media> toMany = (c_2<Media>) entity.mediaList;
            if (toMany.b()) {
                Cursor<Media> targetCursor = getRelationTargetCursor(Media.class);
                try {
                    toMany.a(this, targetCursor);
                } finally {
                    // Closed in finally so the target cursor is released even when a() throws.
                    targetCursor.close();
                }
            }
        }

        return id;
    }
}
