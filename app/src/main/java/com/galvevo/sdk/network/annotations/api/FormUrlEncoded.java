/*
 * Flags a POST or PUT method so its request is built form-encoded; GET and DELETE requests ignore
 * it.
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
public @interface FormUrlEncoded {
}
