/*
 * Total first-half odds whose outcomes use FishnetOverUnderOddsOutcome and stay null until
 * assigned.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.OverUnderOddsOutcome
import ag.sportradar.sdk.core.model.TotalFirstHalfOdds

class FishnetTotalFirstHalfOdds : FishnetOdds<OverUnderOddsOutcome>(), TotalFirstHalfOdds {
    override var outcomes: FishnetOverUnderOddsOutcome? = null
}
