/*
 * Declares a package-private marker annotation for methods, retained at runtime so reflection can
 * read it.
 */
package biz.cylevik.winline.data.network.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@interface Json {
}
