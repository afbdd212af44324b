/*
 * Expands one argument into several query pairs through ObjectToQuery, using value and the
 * argument's string form; pair values are URL-encoded.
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
public @interface QueryObject {
    String value();
    boolean encoded() default false;
}
