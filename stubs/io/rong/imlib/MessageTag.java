// Stand-in for RongCloud IMLib (io.rong.imlib), not served by Maven Central: names a message type
// (its object name) and how it is stored.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 3;

    /** The object name, e.g. "RC:TxtMsg". */
    String value();

    int flag() default ISCOUNTED;
}
