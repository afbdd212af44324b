/*
 * Marks a method as a PUT request, checked after POST; value is the relative path joined to the
 * base URL.
 */
package com.galvevo.sdk.network.annotations.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PUT{
    String value() default "";
}
