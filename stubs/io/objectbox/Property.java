// Stand-in for ObjectBox's Property (the served ObjectBox has another API and no Arm library): one stored property of an entity.
package io.objectbox;

import io.objectbox.converter.PropertyConverter;

/**
 * Unlike ObjectBox's Property, which is generic over its entity, takes the EntityInfo in its
 * constructors and builds query conditions, this stub only holds the property's fields.
 */
public class Property implements java.io.Serializable {
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final boolean isVirtual;
    public final String dbName;
    public final Class<? extends PropertyConverter> converterClass;
    public final Class<?> customType;

    public Property(int ordinal, int id, Class<?> type, String name) {
        this(ordinal, id, type, name, false, false, name, null, null);
    }

    public Property(int ordinal, int id, Class<?> type, String name, boolean isVirtual) {
        this(ordinal, id, type, name, false, isVirtual, name, null, null);
    }

    public Property(int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this(ordinal, id, type, name, isId, false, dbName, null, null);
    }

    public Property(int ordinal, int id, Class<?> type, String name, boolean isId, String dbName,
                    Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this(ordinal, id, type, name, isId, false, dbName, converterClass, customType);
    }

    Property(int ordinal, int id, Class<?> type, String name, boolean isId, boolean isVirtual, String dbName,
             Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.isVirtual = isVirtual;
        this.dbName = dbName;
        this.converterClass = converterClass;
        this.customType = customType;
    }

    @Override
    public String toString() {
        return "Property \"" + name + "\" (ID: " + id + ")";
    }
}
