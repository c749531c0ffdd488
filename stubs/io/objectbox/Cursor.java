// Stand-in for ObjectBox's Cursor (ObjectBox is not served for this build): the generated cursors hand each object's
// values over in collect calls; the call flagged complete stores the row in the transaction and returns its id.
package io.objectbox;

import java.io.Closeable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo entityInfo;
    protected final BoxStore boxStoreForEntities;
    private Map<Integer, Object> row;
    private boolean closed;

    protected Cursor(Transaction tx, long cursor, EntityInfo entityInfo, BoxStore boxStore) {
        if (tx == null) throw new IllegalArgumentException("Transaction is null");
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    private void begin(long handle, int flags) {
        if (closed) throw new IllegalStateException("Cursor is closed");
        if (handle != cursor) throw new IllegalArgumentException("Cursor handle " + handle + " is not this cursor's");
        if ((flags & PUT_FLAG_FIRST) != 0) {
            row = new HashMap<>();
        } else if (row == null) {
            throw new IllegalStateException("No put in progress: the first collect call must carry the first flag");
        }
    }

    private void value(int propertyId, Object value) {
        if (propertyId != 0) {
            row.put(propertyId, value);
        }
    }

    private long end(long keyIfComplete, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        Map<Integer, Object> complete = Collections.unmodifiableMap(row);
        row = null;
        return tx.putRow(entityInfo, keyIfComplete, complete);
    }

    /**
     * Unlike ObjectBox, where the collect methods are static native calls that write into the
     * database, this stub only buffers each value in a map under its property id, skips ids of 0,
     * and hands the row to the transaction on the call flagged complete.
     */
    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4) {
        begin(cursor, flags);
        value(idStr1, valueStr1);
        value(idStr2, valueStr2);
        value(idStr3, valueStr3);
        value(idStr4, valueStr4);
        return end(keyIfComplete, flags);
    }

    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idInt1, int valueInt1,
                                 int idInt2, int valueInt2, int idInt3, int valueInt3,
                                 int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        begin(cursor, flags);
        value(idStr1, valueStr1);
        value(idStr2, valueStr2);
        value(idStr3, valueStr3);
        value(idBA1, valueBA1 != null ? valueBA1.clone() : null);
        value(idLong1, valueLong1);
        value(idLong2, valueLong2);
        value(idLong3, valueLong3);
        // This stub widens ints to long and floats to double in the row, unlike ObjectBox, which
        // stores each property in its own type.
        value(idInt1, (long) valueInt1);
        value(idInt2, (long) valueInt2);
        value(idInt3, (long) valueInt3);
        value(idFloat1, (double) valueFloat1);
        value(idDouble1, valueDouble1);
        return end(keyIfComplete, flags);
    }

    protected long collect004000(long cursor, long keyIfComplete, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idLong4, long valueLong4) {
        begin(cursor, flags);
        value(idLong1, valueLong1);
        value(idLong2, valueLong2);
        value(idLong3, valueLong3);
        value(idLong4, valueLong4);
        return end(keyIfComplete, flags);
    }

    /** A cursor for a relation's target entity, writing into the same transaction. */
    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return boxStoreForEntities.createCursor(tx, boxStoreForEntities.entityInfo(targetClass));
    }

    @Override
    public void close() {
        closed = true;
        row = null;
    }
}
