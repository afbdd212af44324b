package ag.sportradar.sdk.core.response

/**
 * Generic data response
 * @property value The value of type[T]
 */
data class GenericResponse<T>(val value: T) : Response() {

    /**
     * The expiry is assigned after the primary constructor and is lost on copy().
     */
    constructor(value: T, expiryTimestamp: Long?) : this(value) {
        this.expiryTimestamp = expiryTimestamp
    }
}
