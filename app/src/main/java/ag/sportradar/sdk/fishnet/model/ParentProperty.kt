package ag.sportradar.sdk.fishnet.model

/**
 * Marks the property of a model that points back at its parent in the model hierarchy.
 */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ParentProperty
