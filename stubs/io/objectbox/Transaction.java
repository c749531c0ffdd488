// Stand-in for ObjectBox's Transaction (ObjectBox is not served for this build): a write holds its own copies of the
// tables it changes and swaps them in on commit; a read sees the state committed when it began.
package io.objectbox;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Unlike ObjectBox, whose Transaction wraps a native handle and has public commit, abort and close
 * methods, this stub keeps the tables as Java maps, has no public methods and is driven only by
 * BoxStore and Cursor in this package.
 */
public class Transaction {
    private final BoxStore store;
    private final Map<Integer, TreeMap<Long, Map<Integer, Object>>> base;
    private final Map<Integer, TreeMap<Long, Map<Integer, Object>>> written = new HashMap<>();
    private final Map<Integer, Long> sequences;
    final Set<Class<?>> changed = new HashSet<>();

    Transaction(BoxStore store, Map<Integer, TreeMap<Long, Map<Integer, Object>>> base, Map<Integer, Long> sequences) {
        this.store = store;
        this.base = base;
        this.sequences = new HashMap<>(sequences);
    }

    TreeMap<Long, Map<Integer, Object>> table(int entityId) {
        TreeMap<Long, Map<Integer, Object>> t = written.get(entityId);
        if (t == null) {
            t = base.get(entityId);
        }
        return t != null ? t : new TreeMap<>();
    }

    private TreeMap<Long, Map<Integer, Object>> writable(int entityId) {
        TreeMap<Long, Map<Integer, Object>> t = written.get(entityId);
        if (t == null) {
            TreeMap<Long, Map<Integer, Object>> old = base.get(entityId);
            t = old != null ? new TreeMap<>(old) : new TreeMap<>();
            written.put(entityId, t);
        }
        return t;
    }

    long putRow(EntityInfo<?> info, long key, Map<Integer, Object> row) {
        int entityId = info.getEntityId();
        TreeMap<Long, Map<Integer, Object>> t = writable(entityId);
        long sequence = sequences.getOrDefault(entityId, 0L);
        long id;
        if (key == 0) {
            id = ++sequence;
        } else if (!t.containsKey(key) && key > sequence) {
            if (!store.idSelfAssignable(info)) {
                throw new IllegalArgumentException("ID is higher or equal to internal ID sequence: " + key
                        + " (vs. " + sequence + "). Use ID 0 (zero) to insert new entities.");
            }
            id = sequence = key;
        } else {
            id = key;
        }
        sequences.put(entityId, sequence);
        t.put(id, row);
        changed.add(info.getEntityClass());
        return id;
    }

    boolean removeRow(EntityInfo<?> info, long id) {
        TreeMap<Long, Map<Integer, Object>> t = writable(info.getEntityId());
        boolean removed = t.remove(id) != null;
        if (removed) {
            changed.add(info.getEntityClass());
        }
        return removed;
    }

    void removeAllRows(EntityInfo<?> info) {
        writable(info.getEntityId()).clear();
        changed.add(info.getEntityClass());
    }

    Map<Integer, TreeMap<Long, Map<Integer, Object>>> merged() {
        Map<Integer, TreeMap<Long, Map<Integer, Object>>> result = new HashMap<>(base);
        result.putAll(written);
        return result;
    }

    Map<Integer, Long> sequences() {
        return sequences;
    }

    BoxStore store() {
        return store;
    }
}
