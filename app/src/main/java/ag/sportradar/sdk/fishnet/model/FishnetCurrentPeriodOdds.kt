/*
 * Odds for the current period, with outcomes narrowed to the home/away number outcome type and
 * null until set.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.CurrentPeriodOdds
import ag.sportradar.sdk.core.model.HomeAwayNumberOddsOutcome

class FishnetCurrentPeriodOdds : FishnetOdds<HomeAwayNumberOddsOutcome>(), CurrentPeriodOdds {
    override var outcomes: FishnetHomeAwayNumberOddsOutcome? = null
}
