// Stand-in for ObjectBox's ToMany under the shortened name the files call (io.objectbox.c.c_2; ObjectBox is not served):
// the backlinked list of targets, loaded on first use, whose adds and removes are written when the source is put.
package io.objectbox.c;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.exception.DbException;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Unlike ObjectBox's ToMany, which also serves standalone many-to-many relations and has public
 * methods such as reset and applyChangesToDb, this stub only loads and writes targets through a
 * backlinked ToOne and offers just the List methods plus b and a.
 */
public class c_2<TARGET> implements List<TARGET>, java.io.Serializable {
    private final Object entity;
    private final RelationInfo<TARGET> relationInfo;
    private List<TARGET> entities;
    private final Map<TARGET, Boolean> added = new IdentityHashMap<>();
    private final Map<TARGET, Boolean> removed = new IdentityHashMap<>();

    public c_2(Object sourceEntity, RelationInfo<TARGET> relationInfo) {
        if (sourceEntity == null) throw new IllegalArgumentException("No source entity given (null)");
        if (relationInfo == null) throw new IllegalArgumentException("No relation info given (null)");
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    private synchronized List<TARGET> ensureEntities() {
        if (entities == null) {
            long id = relationInfo.sourceInfo.getIdGetter().getId(entity);
            if (id == 0) {
                entities = new ArrayList<>();
            } else {
                BoxStore store = BoxStore.attachedStore(entity);
                if (store == null) {
                    throw new DbException("Cannot resolve relation for detached entities, call box.attach(entity) beforehand.");
                }
                entities = new ArrayList<>(store.d(relationInfo.targetInfo.getEntityClass()).g()
                        .a(relationInfo.targetIdProperty, id).b().c());
            }
        }
        return entities;
    }

    private void trackAdd(TARGET target) {
        if (removed.remove(target) == null) {
            added.put(target, Boolean.TRUE);
        }
    }

    @SuppressWarnings("unchecked")
    private void trackRemove(Object target) {
        if (added.remove(target) == null) {
            removed.put((TARGET) target, Boolean.TRUE);
        }
    }

    /** True when adds or removes wait to be written (internalCheckApplyToDbRequired). */
    public synchronized boolean b() {
        return !added.isEmpty() || !removed.isEmpty();
    }

    /** Points added targets at the source and removed ones at nothing, and puts them (internalApplyToDb). */
    @SuppressWarnings("unchecked")
    public synchronized void a(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        long sourceId = relationInfo.sourceInfo.getIdGetter().getId(entity);
        if (sourceId == 0) {
            throw new IllegalStateException("Source entity has no ID (should have been put before)");
        }
        e<TARGET> getter = relationInfo.backlinkToOneGetter;
        for (TARGET target : added.keySet()) {
            ToOne<Object> toOne = (ToOne<Object>) getter.getToOne(target);
            toOne.setTarget(entity);
            targetCursor.put(target);
        }
        for (TARGET target : removed.keySet()) {
            ToOne<Object> toOne = (ToOne<Object>) getter.getToOne(target);
            if (toOne.getTargetId() == sourceId) {
                toOne.setTarget(null);
                if (relationInfo.targetInfo.getIdGetter().getId(target) != 0) {
                    targetCursor.put(target);
                }
            }
        }
        added.clear();
        removed.clear();
    }

    @Override
    public synchronized int size() {
        return ensureEntities().size();
    }

    @Override
    public synchronized boolean isEmpty() {
        return ensureEntities().isEmpty();
    }

    @Override
    public synchronized boolean contains(Object o) {
        return ensureEntities().contains(o);
    }

    @Override
    public synchronized Iterator<TARGET> iterator() {
        return listIterator(0);
    }

    @Override
    public synchronized Object[] toArray() {
        return ensureEntities().toArray();
    }

    @Override
    public synchronized <A> A[] toArray(A[] a) {
        return ensureEntities().toArray(a);
    }

    @Override
    public synchronized boolean add(TARGET target) {
        ensureEntities().add(target);
        trackAdd(target);
        return true;
    }

    @Override
    public synchronized boolean remove(Object o) {
        List<TARGET> list = ensureEntities();
        int index = list.indexOf(o);
        if (index < 0) {
            return false;
        }
        trackRemove(list.remove(index));
        return true;
    }

    @Override
    public synchronized boolean containsAll(Collection<?> c) {
        return ensureEntities().containsAll(c);
    }

    @Override
    public synchronized boolean addAll(Collection<? extends TARGET> c) {
        for (TARGET target : c) {
            add(target);
        }
        return !c.isEmpty();
    }

    @Override
    public synchronized boolean addAll(int index, Collection<? extends TARGET> c) {
        int i = index;
        for (TARGET target : c) {
            add(i++, target);
        }
        return !c.isEmpty();
    }

    @Override
    public synchronized boolean removeAll(Collection<?> c) {
        boolean changed = false;
        for (Object o : c) {
            while (remove(o)) {
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public synchronized boolean retainAll(Collection<?> c) {
        boolean changed = false;
        Iterator<TARGET> it = iterator();
        while (it.hasNext()) {
            if (!c.contains(it.next())) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public synchronized void clear() {
        List<TARGET> list = ensureEntities();
        for (TARGET target : list) {
            trackRemove(target);
        }
        list.clear();
    }

    @Override
    public synchronized TARGET get(int index) {
        return ensureEntities().get(index);
    }

    @Override
    public synchronized TARGET set(int index, TARGET element) {
        TARGET old = ensureEntities().set(index, element);
        trackRemove(old);
        trackAdd(element);
        return old;
    }

    @Override
    public synchronized void add(int index, TARGET element) {
        ensureEntities().add(index, element);
        trackAdd(element);
    }

    @Override
    public synchronized TARGET remove(int index) {
        TARGET old = ensureEntities().remove(index);
        trackRemove(old);
        return old;
    }

    @Override
    public synchronized int indexOf(Object o) {
        return ensureEntities().indexOf(o);
    }

    @Override
    public synchronized int lastIndexOf(Object o) {
        return ensureEntities().lastIndexOf(o);
    }

    @Override
    public synchronized ListIterator<TARGET> listIterator() {
        return listIterator(0);
    }

    @Override
    public synchronized ListIterator<TARGET> listIterator(int index) {
        final ListIterator<TARGET> inner = ensureEntities().listIterator(index);
        return new ListIterator<TARGET>() {
            private TARGET last;

            public boolean hasNext() { return inner.hasNext(); }
            public TARGET next() { return last = inner.next(); }
            public boolean hasPrevious() { return inner.hasPrevious(); }
            public TARGET previous() { return last = inner.previous(); }
            public int nextIndex() { return inner.nextIndex(); }
            public int previousIndex() { return inner.previousIndex(); }

            public void remove() {
                synchronized (c_2.this) {
                    inner.remove();
                    trackRemove(last);
                }
            }

            public void set(TARGET target) {
                synchronized (c_2.this) {
                    inner.set(target);
                    trackRemove(last);
                    trackAdd(target);
                    last = target;
                }
            }

            public void add(TARGET target) {
                synchronized (c_2.this) {
                    inner.add(target);
                    trackAdd(target);
                }
            }
        };
    }

    @Override
    public synchronized List<TARGET> subList(int fromIndex, int toIndex) {
        return ensureEntities().subList(fromIndex, toIndex);
    }
}
