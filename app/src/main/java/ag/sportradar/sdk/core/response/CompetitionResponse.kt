/*
 * Wraps a possibly null competition; the secondary constructor also sets the expiry timestamp
 * inherited from the base response.
 */
package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.Competition

data class CompetitionResponse<T : Competition>(val competition: T?) : Response() {
    constructor(
        competition: T?,
        expiryTimestamp: Long?
    ) : this(competition) {
        this.expiryTimestamp = expiryTimestamp
    }
}
