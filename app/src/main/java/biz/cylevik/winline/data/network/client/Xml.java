/*
 * Declares a public marker annotation with no elements for methods, retained at runtime so
 * reflection can detect it.
 */
package biz.cylevik.winline.data.network.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Xml {
}
