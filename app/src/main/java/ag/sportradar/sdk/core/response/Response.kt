package ag.sportradar.sdk.core.response

/**
 * Base abstract class for all responses
 * @property expiryTimestamp The timestamp in milliseconds for when the response has expired and should be re-fetched
 */
abstract class Response {
    /**
     * Null means no expiry was supplied. It is not part of any subclass's data-class equals,
     * hashCode or copy.
     */
    open var expiryTimestamp: Long? = null
}
