/*
 * Marks classes with an annotation that is kept at runtime for reflection and, through @Inherited,
 * is also reported on their subclasses.
 */
package ag.sportradar.sdk.annotation

import java.lang.annotation.Inherited
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.CLASS)
@Inherited
@Retention(AnnotationRetention.RUNTIME)
annotation class GenerateDetailsParams
