/* Stand-in for XAOP's SingleClick (library not served here): marks a click handler that ignores a second
 * click on the same view within value() milliseconds (see SingleClickAspectJ). */
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {

    long DEFAULT_INTERVAL_MILLIS = 1000;

    long value() default DEFAULT_INTERVAL_MILLIS;
}
