/* Stand-in for XAOP's IOThread (library not served here): marks a method that runs on a worker thread of
 * a shared fixed-size pool (see IOThreadAspectJ). */
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IOThread {
}
