// Stand-in for ObjectBox's RelationInfo (ObjectBox is not served for this build): a to-one relation or its backlink.
package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.c.e;

public class RelationInfo<TARGET> implements java.io.Serializable {
    public final EntityInfo sourceInfo;
    public final EntityInfo<TARGET> targetInfo;
    /** The property holding the target id; for a backlink, the one on the target entity. */
    public final Property targetIdProperty;
    /** For a backlink (to-many): gets the to-one on each target that points back at the source. */
    public final e<TARGET> backlinkToOneGetter;

    public RelationInfo(EntityInfo sourceInfo, EntityInfo<TARGET> targetInfo, Property targetIdProperty) {
        this(sourceInfo, targetInfo, targetIdProperty, null);
    }

    public RelationInfo(EntityInfo sourceInfo, EntityInfo<TARGET> targetInfo, Property targetIdProperty,
                        e<TARGET> backlinkToOneGetter) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = targetIdProperty;
        this.backlinkToOneGetter = backlinkToOneGetter;
    }
}
