// Stand-in for ObjectBox's @Generated (ObjectBox is not served for this build): marks generated members.
package io.objectbox.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Generated {
}
