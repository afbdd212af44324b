/*
 * Holds plain over/under odds, narrowing outcomes to a total with over and under prices.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.OverUnderOdds
import ag.sportradar.sdk.core.model.OverUnderOddsOutcome

class FishnetOverUnderOdds : OverUnderOdds,
    FishnetOdds<OverUnderOddsOutcome>() {
    override var outcomes: FishnetOverUnderOddsOutcome? = null
}
