/*
 * Binds a parameter to the {value} placeholder in the method's path; only the first matching
 * placeholder is replaced with the argument's text.
 */
package com.galvevo.sdk.network.annotations.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Path {
    String value();
    boolean encoded() default false;
}
