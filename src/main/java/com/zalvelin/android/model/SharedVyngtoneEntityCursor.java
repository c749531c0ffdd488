/*
 * Writes SharedVyngtoneEntity objects into an ObjectBox cursor. put reads each property value
 * through the entity's getters and pairs it with a property id cached from SharedVyngtoneEntity_.
 * It makes a single collect313311 call and stores the returned id back into the entity. Factory
 * lets SharedVyngtoneEntity_ supply this cursor for each transaction.
 */
package com.zalvelin.android.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "SharedVyngtoneEntity". Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class SharedVyngtoneEntityCursor extends Cursor<SharedVyngtoneEntity> {
    private static final SharedVyngtoneEntity_.SharedVyngtoneEntityIdGetter ID_GETTER = SharedVyngtoneEntity_.__ID_GETTER;

    /**
     * These cache the property ids 2, 4 and 3 from SharedVyngtoneEntity_. They must stay aligned
     * with the model in MyObjectBox.
     */
    private static final int __ID_formattedPhone = SharedVyngtoneEntity_.formattedPhone.id;
    private static final int __ID_askFriendSendTimestamp = SharedVyngtoneEntity_.askFriendSendTimestamp.id;
    private static final int __ID_firstEnterModalShown = SharedVyngtoneEntity_.firstEnterModalShown.id;

    public SharedVyngtoneEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SharedVyngtoneEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SharedVyngtoneEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(SharedVyngtoneEntity entity) {
        String formattedPhone = entity.getFormattedPhone();
        // A null phone sends 0 in place of property id 2.
        int __id2 = formattedPhone != null ? __ID_formattedPhone : 0;
        Boolean firstEnterModalShown = entity.getFirstEnterModalShown();
        // The same rule applies to the Boolean: a null value sends id 0 in place of 3.
        int __id5 = firstEnterModalShown != null ? __ID_firstEnterModalShown : 0;

        // The arguments are grouped by slot type, and unused slots get id 0.
        // askFriendSendTimestamp always passes its real id, so -1 is sent when it was never set.
        // The && test reads __id5 first, so a null Boolean is never unboxed. true sends 1, while
        // false and null both send 0.
        long id = collect313311(
                this.cursor, entity.getId(), 3,
                __id2, formattedPhone, 0, null, 0, null,
                0, null,
                __ID_askFriendSendTimestamp, entity.getAskFriendSendTimestamp(),
                __id5, __id5 != 0 && firstEnterModalShown ? 1L : 0L,
                0, 0L,
                0, 0, 0, 0,
                0, 0, 0, 0.0F, 0, 0.0);
        // Stores the returned id on the entity, so getId() and the id getter report it afterwards.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<SharedVyngtoneEntity> {
        @Override
        public Cursor<SharedVyngtoneEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SharedVyngtoneEntityCursor(tx, cursor, boxStore);
        }
    }
}
