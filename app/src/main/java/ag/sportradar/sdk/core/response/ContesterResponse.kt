/*
 * Wraps a possibly null contester; the secondary constructor also sets the inherited expiry
 * timestamp.
 */
package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.Contester

data class ContesterResponse<T : Contester>(val contester: T?) : Response() {
    constructor(
        contester: T?,
        expiryTimestamp: Long?
    ) : this(contester) {
        this.expiryTimestamp = expiryTimestamp
    }
}
