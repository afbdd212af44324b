/*
 * Marks a call parameter whose argument NetworkHandler turns into JSON and appends to the raw
 * request body.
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
public @interface Body {
}
