// Stand-in for ObjectBox's BoxStore (the served ObjectBox has another API and no Arm library): a pure-Java store that
// keeps each entity's rows in memory, checks the model against the entities, turns rows back into objects, tells
// observers of commits and, given an Android context, keeps the data in a file under the app's files directory.
package io.objectbox;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.exception.DbException;
import io.objectbox.relation.ToOne;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

public class BoxStore implements Closeable {
    static final int ENTITY_FLAG_USE_NO_ARG_CONSTRUCTOR = 1;
    static final int PROPERTY_FLAG_ID_SELF_ASSIGNABLE = 128;

    private final Map<Class<?>, EntityInfo<?>> infoByClass = new HashMap<>();
    private final Map<String, ModelEntity> model = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    private final Map<Class<?>, List<Runnable>> observers = new ConcurrentHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final ThreadLocal<Transaction> activeTx = new ThreadLocal<>();
    private final AtomicLong cursorHandles = new AtomicLong();
    private final File file;
    private final long maxSizeInKByte;
    private volatile Map<Integer, TreeMap<Long, Map<Integer, Object>>> data = new HashMap<>();
    private volatile Map<Integer, Long> sequences = new HashMap<>();

    BoxStore(b_2 builder) {
        readModel(builder.model);
        for (EntityInfo<?> info : builder.entityInfoList) {
            checkEntity(info);
            infoByClass.put(info.getEntityClass(), info);
        }
        maxSizeInKByte = builder.maxSizeInKByte;
        file = builder.directory != null ? new File(builder.directory, "data.bin") : null;
        if (file != null && file.exists()) {
            load();
        }
    }

    /** boxFor: the box of an entity class registered with the builder. */
    @SuppressWarnings("unchecked")
    public <T> Box<T> d(Class<T> entityClass) {
        Box<?> box = boxes.get(entityClass);
        if (box == null) {
            box = new Box<>(this, entityInfo(entityClass));
            boxes.put(entityClass, box);
        }
        return (Box<T>) box;
    }

    /** runInTx: runs the runnable in one write transaction, committed at its end, rolled back if it throws. */
    public void a(Runnable runnable) {
        inWriteTx(() -> {
            runnable.run();
            return null;
        });
    }

    /**
     * This only drops the cached boxes and the observers: the rows, the file and every method stay
     * usable, so calls made after close still work in this stub. ObjectBox's close releases the
     * store instead, and later calls on a closed store throw.
     */
    @Override
    public void close() {
        boxes.clear();
        observers.clear();
    }

    // ---- internals used by Box, Cursor, relations and queries ----

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> entityInfo(Class<T> entityClass) {
        EntityInfo<?> info = infoByClass.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return (EntityInfo<T>) info;
    }

    <T> Cursor<T> createCursor(Transaction tx, EntityInfo<T> info) {
        return info.getCursorFactory().createCursor(tx, cursorHandles.incrementAndGet(), this);
    }

    boolean idSelfAssignable(EntityInfo<?> info) {
        ModelProperty p = model.get(info.getEntityName()).properties.get(info.getIdProperty().name);
        return (p.flags & PROPERTY_FLAG_ID_SELF_ASSIGNABLE) != 0;
    }

    interface TxWork<R> {
        R run();
    }

    <R> R inWriteTx(TxWork<R> work) {
        Transaction current = activeTx.get();
        if (current != null) {
            return work.run();
        }
        writeLock.lock();
        Transaction tx = new Transaction(this, data, sequences);
        activeTx.set(tx);
        R result;
        try {
            result = work.run();
            Map<Integer, TreeMap<Long, Map<Integer, Object>>> merged = tx.merged();
            if (file != null && !tx.changed.isEmpty()) {
                save(merged, tx.sequences());
            }
            data = merged;
            sequences = tx.sequences();
        } finally {
            activeTx.remove();
            writeLock.unlock();
        }
        // Observers run here synchronously on the committing thread, after the lock is released
        // and before inWriteTx returns, so an observer that throws breaks the caller's put or
        // remove. ObjectBox delivers such change notifications on a background thread instead.
        for (Class<?> changed : tx.changed) {
            List<Runnable> list = observers.get(changed);
            if (list != null) {
                for (Runnable observer : list) {
                    observer.run();
                }
            }
        }
        return result;
    }

    Transaction currentTx() {
        return activeTx.get();
    }

    /** The rows a read sees: the current thread's open write, else the last commit. */
    TreeMap<Long, Map<Integer, Object>> rows(EntityInfo<?> info) {
        Transaction tx = activeTx.get();
        if (tx != null) {
            return tx.table(info.getEntityId());
        }
        TreeMap<Long, Map<Integer, Object>> t = data.get(info.getEntityId());
        return t != null ? t : new TreeMap<>();
    }

    Runnable subscribe(Class<?> entityClass, Runnable observer) {
        observers.computeIfAbsent(entityClass, c -> new CopyOnWriteArrayList<>()).add(observer);
        return () -> {
            List<Runnable> list = observers.get(entityClass);
            if (list != null) {
                list.remove(observer);
            }
        };
    }

    /** Builds the object of a stored row, as the entity's flags say: by its no-arg or its all-args constructor. */
    <T> T read(EntityInfo<T> info, long id, Map<Integer, Object> row) {
        ModelEntity entity = model.get(info.getEntityName());
        Property[] properties = info.getAllProperties();
        Object[] values = new Object[properties.length];
        for (int i = 0; i < properties.length; i++) {
            Property p = properties[i];
            values[i] = entityValue(p, p.isId ? Long.valueOf(id) : row.get(p.id));
        }
        Class<T> type = info.getEntityClass();
        try {
            T object = null;
            if ((entity.flags & ENTITY_FLAG_USE_NO_ARG_CONSTRUCTOR) == 0) {
                Constructor<T> all = allArgsConstructor(type, properties);
                if (all != null) {
                    object = all.newInstance(values);
                }
            }
            if (object == null) {
                Constructor<T> noArg = type.getDeclaredConstructor();
                noArg.setAccessible(true);
                object = noArg.newInstance();
                for (int i = 0; i < properties.length; i++) {
                    Property p = properties[i];
                    if (p.isVirtual) {
                        ModelProperty mp = entity.properties.get(p.name);
                        Field toOneField = mp != null && mp.virtualTarget.length() > 0 ? findField(type, mp.virtualTarget) : null;
                        if (toOneField != null) {
                            ((ToOne<?>) toOneField.get(object)).setTargetId(((Number) values[i]).longValue());
                        }
                    } else {
                        Field field = findField(type, p.name);
                        if (field == null) {
                            throw new DbException("No field " + p.name + " in " + type.getName());
                        }
                        field.set(object, values[i]);
                    }
                }
            }
            Field storeField = findField(type, "__boxStore");
            if (storeField != null) {
                storeField.set(object, this);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new DbException("Could not read " + type.getName() + " with ID " + id, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object entityValue(Property p, Object raw) {
        if (p.converterClass != null) {
            try {
                PropertyConverter<Object, Object> converter = (PropertyConverter<Object, Object>) p.converterClass.getDeclaredConstructor().newInstance();
                return converter.convertToEntityProperty(raw);
            } catch (ReflectiveOperationException e) {
                throw new DbException("Could not create converter " + p.converterClass.getName(), e);
            }
        }
        Class<?> t = p.type;
        if (raw == null) {
            if (t == long.class) return 0L;
            if (t == int.class) return 0;
            if (t == short.class) return (short) 0;
            if (t == byte.class) return (byte) 0;
            if (t == boolean.class) return false;
            if (t == float.class) return 0f;
            if (t == double.class) return 0d;
            if (t == char.class) return (char) 0;
            return null;
        }
        if (t == long.class || t == Long.class) return ((Number) raw).longValue();
        if (t == int.class || t == Integer.class) return ((Number) raw).intValue();
        if (t == short.class || t == Short.class) return ((Number) raw).shortValue();
        if (t == byte.class || t == Byte.class) return ((Number) raw).byteValue();
        if (t == char.class || t == Character.class) return (char) ((Number) raw).intValue();
        if (t == boolean.class || t == Boolean.class) return ((Number) raw).longValue() != 0;
        if (t == float.class || t == Float.class) return ((Number) raw).floatValue();
        if (t == double.class || t == Double.class) return ((Number) raw).doubleValue();
        if (t == java.util.Date.class) return new java.util.Date(((Number) raw).longValue());
        return raw;
    }

    @SuppressWarnings("unchecked")
    private static <T> Constructor<T> allArgsConstructor(Class<T> type, Property[] properties) {
        outer:
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            Class<?>[] params = c.getParameterTypes();
            if (params.length != properties.length) continue;
            for (int i = 0; i < params.length; i++) {
                Class<?> expected = properties[i].customType != null ? properties[i].customType : properties[i].type;
                if (!params[i].isAssignableFrom(expected)) continue outer;
            }
            c.setAccessible(true);
            return (Constructor<T>) c;
        }
        return null;
    }

    /** The field of that name in the class or its superclasses, made accessible; null when there is none. */
    public static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look further up
            }
        }
        return null;
    }

    /** The store an object read from or put into a box is attached to, through its __boxStore field. */
    public static BoxStore attachedStore(Object entity) {
        Field f = findField(entity.getClass(), "__boxStore");
        try {
            return f != null ? (BoxStore) f.get(entity) : null;
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    // ---- model ----

    static final class ModelEntity {
        String name;
        int id;
        long uid;
        int lastPropertyId;
        long lastPropertyUid;
        int flags;
        final Map<String, ModelProperty> properties = new HashMap<>();
    }

    static final class ModelProperty {
        String name;
        int type;
        int id;
        long uid;
        int flags;
        int indexId;
        long indexUid;
        String target;
        String virtualTarget;
    }

    private void readModel(byte[] bytes) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            if (in.readInt() != d_2.MODEL_VERSION) throw new DbException("Unknown model version");
            int lastEntityId = in.readInt();
            long lastEntityUid = in.readLong();
            int lastIndexId = in.readInt();
            long lastIndexUid = in.readLong();
            in.readInt();
            in.readLong();
            int entityCount = in.readInt();
            List<ModelProperty> relations = new ArrayList<>();
            for (int e = 0; e < entityCount; e++) {
                ModelEntity entity = new ModelEntity();
                entity.name = in.readUTF();
                entity.id = in.readInt();
                entity.uid = in.readLong();
                entity.lastPropertyId = in.readInt();
                entity.lastPropertyUid = in.readLong();
                entity.flags = in.readInt();
                int propertyCount = in.readInt();
                for (int i = 0; i < propertyCount; i++) {
                    ModelProperty p = new ModelProperty();
                    p.name = in.readUTF();
                    p.type = in.readInt();
                    p.id = in.readInt();
                    p.uid = in.readLong();
                    p.flags = in.readInt();
                    p.indexId = in.readInt();
                    p.indexUid = in.readLong();
                    p.target = in.readUTF();
                    p.virtualTarget = in.readUTF();
                    if (p.id <= 0 || p.id > entity.lastPropertyId) {
                        throw new DbException("Property " + entity.name + "." + p.name + " has ID " + p.id
                                + " beyond the entity's last property ID " + entity.lastPropertyId);
                    }
                    if (p.id == entity.lastPropertyId && p.uid != entity.lastPropertyUid) {
                        throw new DbException("Last property ID of " + entity.name + " does not match the UID of " + p.name);
                    }
                    if (p.indexId > lastIndexId || (p.indexId == lastIndexId && p.indexUid != lastIndexUid)) {
                        throw new DbException("Index of " + entity.name + "." + p.name + " does not fit the last index ID " + lastIndexId);
                    }
                    if (entity.properties.put(p.name, p) != null) {
                        throw new DbException("Property " + entity.name + "." + p.name + " is declared twice");
                    }
                    if (p.target.length() > 0) {
                        relations.add(p);
                    }
                }
                if (entity.id <= 0 || entity.id > lastEntityId || (entity.id == lastEntityId && entity.uid != lastEntityUid)) {
                    throw new DbException("Entity " + entity.name + " has ID " + entity.id + " that does not fit the last entity ID " + lastEntityId);
                }
                if (model.put(entity.name, entity) != null) {
                    throw new DbException("Entity " + entity.name + " is declared twice");
                }
            }
            for (ModelProperty relation : relations) {
                if (!model.containsKey(relation.target)) {
                    throw new DbException("Relation " + relation.name + " points at unknown entity " + relation.target);
                }
            }
        } catch (IOException e) {
            throw new DbException("Could not read the model", e);
        }
    }

    private void checkEntity(EntityInfo<?> info) {
        ModelEntity entity = model.get(info.getEntityName());
        if (entity == null) {
            throw new DbException("Entity " + info.getEntityName() + " is not in the model");
        }
        if (entity.id != info.getEntityId()) {
            throw new DbException("Entity " + info.getEntityName() + " has ID " + info.getEntityId() + " but the model says " + entity.id);
        }
        Property[] properties = info.getAllProperties();
        for (int i = 0; i < properties.length; i++) {
            Property p = properties[i];
            ModelProperty mp = entity.properties.get(p.name);
            if (mp == null) {
                throw new DbException("Property " + info.getEntityName() + "." + p.name + " is not in the model");
            }
            if (mp.id != p.id) {
                throw new DbException("Property " + info.getEntityName() + "." + p.name + " has ID " + p.id + " but the model says " + mp.id);
            }
            if (p.ordinal != i) {
                throw new DbException("Property " + info.getEntityName() + "." + p.name + " has ordinal " + p.ordinal + " at position " + i);
            }
        }
        if (!info.getIdProperty().isId) {
            throw new DbException("Entity " + info.getEntityName() + " has no ID property");
        }
    }

    // ---- file ----

    private void save(Map<Integer, TreeMap<Long, Map<Integer, Object>>> tables, Map<Integer, Long> seqs) {
        HashMap<Integer, TreeMap<Long, HashMap<Integer, Object>>> copy = new HashMap<>();
        for (Map.Entry<Integer, TreeMap<Long, Map<Integer, Object>>> table : tables.entrySet()) {
            TreeMap<Long, HashMap<Integer, Object>> rows = new TreeMap<>();
            for (Map.Entry<Long, Map<Integer, Object>> row : table.getValue().entrySet()) {
                rows.put(row.getKey(), new HashMap<>(row.getValue()));
            }
            copy.put(table.getKey(), rows);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(copy);
            out.writeObject(new HashMap<>(seqs));
            out.close();
            if (bytes.size() > maxSizeInKByte * 1024) {
                throw new DbException("Could not commit: the store would exceed its maximum size of " + maxSizeInKByte + " KB");
            }
            file.getParentFile().mkdirs();
            File temp = new File(file.getPath() + ".tmp");
            try (FileOutputStream fileOut = new FileOutputStream(temp)) {
                bytes.writeTo(fileOut);
            }
            if (!temp.renameTo(file)) {
                throw new IOException("Could not replace " + file);
            }
        } catch (IOException e) {
            throw new DbException("Could not write " + file, e);
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Map<Integer, TreeMap<Long, HashMap<Integer, Object>>> tables = (Map<Integer, TreeMap<Long, HashMap<Integer, Object>>>) in.readObject();
            Map<Integer, TreeMap<Long, Map<Integer, Object>>> loaded = new HashMap<>();
            for (Map.Entry<Integer, TreeMap<Long, HashMap<Integer, Object>>> table : tables.entrySet()) {
                TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
                for (Map.Entry<Long, HashMap<Integer, Object>> row : table.getValue().entrySet()) {
                    rows.put(row.getKey(), Collections.unmodifiableMap(row.getValue()));
                }
                loaded.put(table.getKey(), rows);
            }
            data = loaded;
            sequences = (Map<Integer, Long>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new DbException("Could not read " + file, e);
        }
    }
}
