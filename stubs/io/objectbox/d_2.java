// Stand-in for ObjectBox's ModelBuilder under the shortened names the files call (io.objectbox.d_2 and its entity
// builder a_2; ObjectBox is not served): writes the entity model into bytes that BoxStore reads and checks.
package io.objectbox;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class d_2 {
    static final int MODEL_VERSION = 1;

    final List<a_2> entities = new ArrayList<>();
    int lastEntityId;
    long lastEntityUid;
    int lastIndexId;
    long lastIndexUid;
    int lastRelationId;
    long lastRelationUid;
    private a_2 current;

    /** lastEntityId */
    public d_2 a(int id, long uid) {
        lastEntityId = id;
        lastEntityUid = uid;
        return this;
    }

    /** lastIndexId */
    public d_2 b(int id, long uid) {
        lastIndexId = id;
        lastIndexUid = uid;
        return this;
    }

    /** lastRelationId */
    public d_2 c(int id, long uid) {
        lastRelationId = id;
        lastRelationUid = uid;
        return this;
    }

    /** Opens the next entity; the one before must have been closed with entityDone (a_2.b()). */
    public a_2 a(String name) {
        if (current != null) {
            throw new IllegalStateException("Entity " + current.name + " is still open, close it before " + name);
        }
        current = new a_2(name);
        entities.add(current);
        return current;
    }

    /** Returns the finished model bytes. */
    public byte[] a() {
        if (current != null) {
            throw new IllegalStateException("Entity " + current.name + " is still open");
        }
        try {
            // In this stub the model is written as plain DataOutputStream fields, not as the
            // FlatBuffers model that ObjectBox's ModelBuilder builds, so only a reader that
            // expects exactly this field order can parse these bytes.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(MODEL_VERSION);
            out.writeInt(lastEntityId);
            out.writeLong(lastEntityUid);
            out.writeInt(lastIndexId);
            out.writeLong(lastIndexUid);
            out.writeInt(lastRelationId);
            out.writeLong(lastRelationUid);
            out.writeInt(entities.size());
            for (a_2 entity : entities) {
                out.writeUTF(entity.name);
                out.writeInt(entity.id);
                out.writeLong(entity.uid);
                out.writeInt(entity.lastPropertyId);
                out.writeLong(entity.lastPropertyUid);
                out.writeInt(entity.flags);
                out.writeInt(entity.properties.size());
                for (PropertyBuilder p : entity.properties) {
                    out.writeUTF(p.name);
                    out.writeInt(p.type);
                    out.writeInt(p.id);
                    out.writeLong(p.uid);
                    out.writeInt(p.flags);
                    out.writeInt(p.indexId);
                    out.writeLong(p.indexUid);
                    out.writeUTF(p.targetEntityName != null ? p.targetEntityName : "");
                    out.writeUTF(p.virtualTarget != null ? p.virtualTarget : "");
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** EntityBuilder */
    public class a_2 {
        final String name;
        final List<PropertyBuilder> properties = new ArrayList<>();
        int id;
        long uid;
        int lastPropertyId;
        long lastPropertyUid;
        int flags;

        a_2(String name) {
            this.name = name;
        }

        /** id and uid of the entity */
        public a_2 a(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        /** lastPropertyId */
        public a_2 b(int id, long uid) {
            lastPropertyId = id;
            lastPropertyUid = uid;
            return this;
        }

        /** entity flags */
        public a_2 a(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder a(String name, int type) {
            return a(name, null, null, type);
        }

        public PropertyBuilder a(String name, String targetEntityName, int type) {
            return a(name, targetEntityName, null, type);
        }

        public PropertyBuilder a(String name, String targetEntityName, String virtualTarget, int type) {
            PropertyBuilder p = new PropertyBuilder(name, targetEntityName, virtualTarget, type);
            properties.add(p);
            return p;
        }

        /** entityDone */
        public d_2 b() {
            if (current != this) {
                throw new IllegalStateException("Entity " + name + " is not open");
            }
            current = null;
            return d_2.this;
        }
    }

    public static class PropertyBuilder {
        final String name;
        final String targetEntityName;
        final String virtualTarget;
        final int type;
        int id;
        long uid;
        int flags;
        int indexId;
        long indexUid;

        PropertyBuilder(String name, String targetEntityName, String virtualTarget, int type) {
            this.name = name;
            this.targetEntityName = targetEntityName;
            this.virtualTarget = virtualTarget;
            this.type = type;
        }

        /** id and uid of the property */
        public PropertyBuilder a(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        /** property flags */
        public PropertyBuilder a(int flags) {
            this.flags = flags;
            return this;
        }

        /** index id and uid */
        public PropertyBuilder b(int id, long uid) {
            indexId = id;
            indexUid = uid;
            return this;
        }
    }
}
