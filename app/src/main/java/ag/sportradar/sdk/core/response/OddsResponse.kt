package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.Odds
import ag.sportradar.sdk.core.model.OddsOutcome

/**
 * Data class containing a list of odds
 * @property odds List of odds
 */
data class OddsResponse(val odds: List<Odds<OddsOutcome>>?) : Response() {

    /**
     * Odds may be null. The expiry lives outside the data-class fields, so equals and copy() never
     * carry it.
     */
    constructor(odds: List<Odds<OddsOutcome>>?, expiryTimestamp: Long?) : this(odds) {
        this.expiryTimestamp = expiryTimestamp
    }
}
