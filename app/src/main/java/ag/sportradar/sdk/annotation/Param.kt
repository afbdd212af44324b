package ag.sportradar.sdk.annotation

import kotlin.reflect.KClass

/**
 * One named parameter, with its type, that a detail property accepts when it is requested.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Param(val name: String, val type: KClass<*>)
