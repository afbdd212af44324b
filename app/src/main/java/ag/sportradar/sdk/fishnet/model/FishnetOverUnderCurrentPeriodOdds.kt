/*
 * Holds over/under odds for the current period, with outcomes typed as a total plus over and under
 * prices.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.OverUnderCurrentPeriodOdds
import ag.sportradar.sdk.core.model.OverUnderOddsOutcome

class FishnetOverUnderCurrentPeriodOdds : OverUnderCurrentPeriodOdds,
    FishnetOdds<OverUnderOddsOutcome>() {
    override var outcomes: FishnetOverUnderOddsOutcome? = null
}
