// Stand-in for ObjectBox's IdGetter (ObjectBox is not served for this build): reads the id of an entity object.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
