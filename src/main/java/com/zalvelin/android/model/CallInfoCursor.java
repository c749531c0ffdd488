/*
 * Writes CallInfo objects to ObjectBox. put gathers the property values with their property ids
 * from the CallInfo_ metadata, hands them to one native collect call, and copies the returned id
 * onto the entity. The nested Factory lets ObjectBox create a cursor for each transaction.
 */
package com.zalvelin.android.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Cursor implementation for "CallInfo". */
public final class CallInfoCursor extends Cursor<CallInfo> {
    private final static CallInfo_.CallInfoIdGetter ID_GETTER = CallInfo_.__ID_GETTER;


    /**
     * Property ids are read once from CallInfo_ when the class loads.
     */
    private final static int __ID_formattedPhone = CallInfo_.formattedPhone.id;

    private final static int __ID_lookupKey = CallInfo_.lookupKey.id;
    private final static int __ID_date = CallInfo_.date.id;
    private final static int __ID_dayOfWeek = CallInfo_.dayOfWeek.id;

    public CallInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CallInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CallInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /** Writes the entity and stores the assigned id back on it. Null strings are skipped. */
    @Override
    public final long put(CallInfo entity) {
        String formattedPhone = entity.getFormattedPhone();
        // A null string is paired with property id 0, so that slot is not written.
        int formattedPhoneId = formattedPhone != null ? __ID_formattedPhone : 0;
        String lookupKey = entity.getLookupKey();
        int lookupKeyId = lookupKey != null ? __ID_lookupKey : 0;

        long assignedId = collect313311(cursor, entity.getId(), 3,
                formattedPhoneId, formattedPhone, lookupKeyId, lookupKey, 0, null, 0, null,
                __ID_date, entity.getDate(),
                __ID_dayOfWeek, entity.getDayOfWeek(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Copying the id back means a new entity, first put with id 0, is updated rather than
        // inserted again on its next put.
        entity.setId(assignedId);
        return assignedId;
    }

    static final class Factory implements CursorFactory<CallInfo> {
        @Override
        public Cursor<CallInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CallInfoCursor(tx, cursor, boxStore);
        }
    }

}
