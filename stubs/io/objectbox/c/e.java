// Stand-in for ObjectBox's ToOneGetter under the shortened name the files call (io.objectbox.c.e; ObjectBox is not served).
package io.objectbox.c;

import io.objectbox.relation.ToOne;

public interface e<SOURCE> extends java.io.Serializable {
    ToOne<?> getToOne(SOURCE entity);
}
