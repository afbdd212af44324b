/*
 * Asian handicap odds whose outcomes hold a home/away number outcome, null until something assigns
 * it.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.AsianHandicapOdds
import ag.sportradar.sdk.core.model.HomeAwayNumberOddsOutcome

class FishnetAsianHandicapOdds : FishnetOdds<HomeAwayNumberOddsOutcome>(), AsianHandicapOdds {
    override var outcomes: FishnetHomeAwayNumberOddsOutcome? = null
}
