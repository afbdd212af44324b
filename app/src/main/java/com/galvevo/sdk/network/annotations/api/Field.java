/*
 * Marks a parameter as a form field; value is the key, and the argument's URL-encoded string form
 * becomes its value as key=value.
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
public @interface Field{
    String value();
    boolean encoded() default false;
}
