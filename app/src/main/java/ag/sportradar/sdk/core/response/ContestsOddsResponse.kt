package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.Odds
import ag.sportradar.sdk.core.model.OddsOutcome

/**
 * Data class containing multiple odds for multiple contests
 * @property contestsOdds Map with odds for different contests
 */
data class ContestsOddsResponse(val contestsOdds: Map<Long, List<Odds<OddsOutcome>>>): Response() {

    /**
     * The expiry is set after construction because Response has no constructor parameter. It is a
     * body property, so copy() of this map of contest id to odds drops it.
     */
    constructor(contestsOdds: Map<Long, List<Odds<OddsOutcome>>>, expiryTimestamp: Long?) : this(contestsOdds) {
        this.expiryTimestamp = expiryTimestamp
    }
}
