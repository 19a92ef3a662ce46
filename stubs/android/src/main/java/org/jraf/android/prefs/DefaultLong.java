/*
 * Stand-in for org.jraf prefs' @DefaultLong (JCenter-only, no registry serves it): the default
 * value of a preference field. It was read by the prefs annotation processor, whose output
 * (AppPrefs, AppEditorWrapper) is already in the source.
 */
package org.jraf.android.prefs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface DefaultLong {
    long value();
}
