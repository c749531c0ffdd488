// Stand-in for ObjectBox's PropertyConverter (ObjectBox is not served for this build): maps an entity field to a stored value.
package io.objectbox.converter;

public interface PropertyConverter<P, D> {
    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);
}
