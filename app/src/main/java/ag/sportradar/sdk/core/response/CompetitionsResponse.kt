/*
 * Wraps a possibly null list of competitions; the secondary constructor also sets the expiry
 * timestamp inherited from the base response.
 */
package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.Competition

data class CompetitionsResponse<T : Competition>(val competitions: List<T>?) : Response() {
    constructor(
        competitions: List<T>?,
        expiryTimestamp: Long?
    ) : this(competitions) {
        this.expiryTimestamp = expiryTimestamp
    }
}
