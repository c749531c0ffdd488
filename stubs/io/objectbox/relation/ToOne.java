// Stand-in for ObjectBox's ToOne (ObjectBox is not served for this build): a lazily resolved reference to one target object.
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.exception.DbException;

import java.lang.reflect.Field;

public class ToOne<TARGET> implements java.io.Serializable {
    private final Object entity;
    private final RelationInfo<TARGET> relationInfo;
    private final boolean virtualProperty;
    private transient Field targetIdField;
    private transient Box<TARGET> targetBox;
    private TARGET target;
    private long targetId;
    private long resolvedTargetId;
    private boolean checkIdOfTargetForPut;

    public ToOne(Object sourceEntity, RelationInfo<TARGET> relationInfo) {
        if (sourceEntity == null) throw new IllegalArgumentException("No source entity given (null)");
        if (relationInfo == null) throw new IllegalArgumentException("No relation info given (null)");
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
        this.virtualProperty = relationInfo.targetIdProperty == null || relationInfo.targetIdProperty.isVirtual;
    }

    public TARGET getTarget() {
        return getTarget(getTargetId());
    }

    /** Resolves the target with the given id, reusing the object already resolved for that id. */
    public TARGET getTarget(long targetId) {
        synchronized (this) {
            if (resolvedTargetId == targetId) {
                return target;
            }
        }
        TARGET resolved = targetBox().a(targetId);
        synchronized (this) {
            resolvedTargetId = targetId;
            target = resolved;
        }
        return resolved;
    }

    public void setTarget(TARGET target) {
        if (target != null) {
            long id = relationInfo.targetInfo.getIdGetter().getId(target);
            checkIdOfTargetForPut = id == 0;
            setTargetId(id);
            synchronized (this) {
                resolvedTargetId = id;
                this.target = target;
            }
        } else {
            setTargetId(0);
            synchronized (this) {
                resolvedTargetId = 0;
                this.target = null;
            }
        }
    }

    public long getTargetId() {
        if (virtualProperty) {
            return targetId;
        }
        try {
            Object value = targetIdField().get(entity);
            return value != null ? ((Number) value).longValue() : 0;
        } catch (IllegalAccessException e) {
            throw new DbException("Could not read the to-one id of " + entity.getClass().getName(), e);
        }
    }

    public void setTargetId(long targetId) {
        if (virtualProperty) {
            this.targetId = targetId;
        } else {
            try {
                targetIdField().setLong(entity, targetId);
            } catch (IllegalAccessException e) {
                throw new DbException("Could not update the to-one id of " + entity.getClass().getName(), e);
            }
        }
        if (targetId != 0) {
            checkIdOfTargetForPut = false;
        }
    }

    /** True when a new target (id 0) was set and must be put before the source entity. */
    public boolean internalRequiresPutTarget() {
        return checkIdOfTargetForPut && target != null && getTargetId() == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        checkIdOfTargetForPut = false;
        long id = targetCursor.put(target);
        setTargetId(id);
        synchronized (this) {
            resolvedTargetId = id;
        }
    }

    private Field targetIdField() {
        if (targetIdField == null) {
            targetIdField = BoxStore.findField(entity.getClass(), relationInfo.targetIdProperty.name);
            if (targetIdField == null) {
                throw new DbException("No field " + relationInfo.targetIdProperty.name + " in " + entity.getClass().getName());
            }
        }
        return targetIdField;
    }

    private Box<TARGET> targetBox() {
        if (targetBox == null) {
            BoxStore store = BoxStore.attachedStore(entity);
            if (store == null && target != null) {
                store = BoxStore.attachedStore(target);
            }
            if (store == null) {
                throw new DbException("Cannot resolve relation for detached entities, call box.attach(entity) beforehand.");
            }
            targetBox = store.d(relationInfo.targetInfo.getEntityClass());
        }
        return targetBox;
    }
}
