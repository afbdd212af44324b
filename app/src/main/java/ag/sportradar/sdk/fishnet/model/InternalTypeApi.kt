package ag.sportradar.sdk.fishnet.model

/**
 * Marks Fishnet model types that are internal to the SDK and not part of its public API.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class InternalTypeApi
