// Stand-in for ActivityRouter (com.github.mzule.activityrouter), not served by Maven Central: the
// route annotation on an activity, read at run time by Routers.
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    /** The route names that open this activity (the first path segment of a route URL). */
    String[] value();

    /** Query parameters passed as String extras. */
    String[] stringParams() default {};

    /** Query parameters passed as int extras. */
    String[] intParams() default {};

    /** Query parameters passed as long extras. */
    String[] longParams() default {};

    /** Query parameters passed as boolean extras. */
    String[] booleanParams() default {};
}
