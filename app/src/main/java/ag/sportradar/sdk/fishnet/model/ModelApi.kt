package ag.sportradar.sdk.fishnet.model

/**
 * Marks the getters of the Fishnet model that form the SDK's public model API.
 */
@Target(AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class ModelApi
