package ag.sportradar.sdk.annotation

/**
 * Lists the parameters a detail property accepts; read together with GenerateDetailsParams.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class Parameters(vararg val value: Param)
