// Stand-in for ObjectBox's Box (ObjectBox is not served for this build): puts, gets, removes, counts and queries the
// objects of one entity, each change in a write transaction of its own unless one is open (runInTx).
package io.objectbox;

import io.objectbox.exception.DbException;
import io.objectbox.query.QueryBuilder;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public long put(T entity) {
        return store.inWriteTx(() -> {
            Cursor<T> cursor = store.createCursor(store.currentTx(), info);
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        });
    }

    /** put */
    public long a(T entity) {
        return put(entity);
    }

    /** put, all in one transaction */
    public void a(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        store.inWriteTx(() -> {
            Cursor<T> cursor = store.createCursor(store.currentTx(), info);
            try {
                for (T entity : entities) {
                    cursor.put(entity);
                }
            } finally {
                cursor.close();
            }
            return null;
        });
    }

    /** get: the object with this id, or null. */
    public T a(long id) {
        Map<Integer, Object> row = store.rows(info).get(id);
        return row != null ? store.read(info, id, row) : null;
    }

    /** remove */
    public void b(T entity) {
        long id = info.getIdGetter().getId(entity);
        store.inWriteTx(() -> {
            if (!store.currentTx().removeRow(info, id)) {
                throw new DbException("Could not remove " + info.getEntityName() + " with ID " + id + ": not found");
            }
            return null;
        });
    }

    /** remove, all in one transaction */
    public void b(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        store.inWriteTx(() -> {
            for (T entity : entities) {
                b(entity);
            }
            return null;
        });
    }

    /** removeAll */
    public void f() {
        store.inWriteTx(() -> {
            store.currentTx().removeAllRows(info);
            return null;
        });
    }

    /** count */
    public long e() {
        return store.rows(info).size();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, info);
    }

    /** query */
    public QueryBuilder<T> g() {
        return query();
    }

    /** For queries: the rows now visible, by id. */
    public TreeMap<Long, Map<Integer, Object>> internalRows() {
        return store.rows(info);
    }

    /** For queries: the object of a row. */
    public T internalRead(long id, Map<Integer, Object> row) {
        return store.read(info, id, row);
    }

    /** For observing queries: runs the observer after each commit that changed this entity; returns the canceller. */
    public Runnable internalSubscribe(Runnable observer) {
        return store.subscribe(info.getEntityClass(), observer);
    }
}
