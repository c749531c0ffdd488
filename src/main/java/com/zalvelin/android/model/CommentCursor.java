/*
 * Writes Comment entities into ObjectBox in two native collect calls. The first carries four of
 * the five strings and starts the put. The second carries the last string plus the number and flag
 * fields, completes the row and returns the id, which put writes back. Comment_ supplies the
 * property ids and the id getter, and Factory builds a cursor per transaction.
 */
package com.zalvelin.android.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for entity "Comment".
 *
 */
public final class CommentCursor extends Cursor<Comment> {
    private final static Comment_.CommentIdGetter ID_GETTER = Comment_.__ID_GETTER;

    private final static int __ID_userName = Comment_.userName.id;
    private final static int __ID_comment = Comment_.comment.id;
    private final static int __ID_likes = Comment_.likes.id;
    private final static int __ID_avatarUrl = Comment_.avatarUrl.id;
    private final static int __ID_dateStr = Comment_.dateStr.id;
    private final static int __ID_dateTimestamp = Comment_.dateTimestamp.id;
    private final static int __ID_liked = Comment_.liked.id;
    private final static int __ID_mediaServerUid = Comment_.mediaServerUid.id;

    static final class Factory implements CursorFactory<Comment> {
        @Override
        public Cursor<Comment> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CommentCursor(tx, cursor, boxStore);
        }
    }

    public CommentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Comment_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Comment entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Comment entity) {
        // Each null string maps to id 0, which leaves that column unwritten.
        String userName = entity.getUserName();
        int __id2 = userName != null ? __ID_userName : 0;
        String comment = entity.getComment();
        int __id3 = comment != null ? __ID_comment : 0;
        String avatarUrl = entity.getAvatarUrl();
        int __id4 = avatarUrl != null ? __ID_avatarUrl : 0;
        String dateStr = entity.getDateStr();
        int __id5 = dateStr != null ? __ID_dateStr : 0;

        // Flag 1 and key 0: this call only starts the put.
        collect400000(cursor, 0, 1,
                __id2, userName, __id3, comment, __id4, avatarUrl, __id5, dateStr);

        String mediaServerUid = entity.getMediaServerUid();
        int __id7 = mediaServerUid != null ? __ID_mediaServerUid : 0;

        // Flag 2 with entity.getId() completes the row; dateTimestamp, likes and liked use long
        // slots, with liked written as 1L or 0L, so a liked comment stores 1.
        long id = collect313311(cursor, entity.getId(), 2,
                __id7, mediaServerUid, 0, null, 0, null, 0, null,
                __ID_dateTimestamp, entity.getDateTimestamp(),
                __ID_likes, entity.getLikes(),
                __ID_liked, entity.getLiked() ? 1L : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(id);
        return id;
    }
}
