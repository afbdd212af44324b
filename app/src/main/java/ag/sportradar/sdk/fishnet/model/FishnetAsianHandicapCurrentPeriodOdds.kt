/*
 * Asian handicap odds for the current period, whose outcomes hold a home/away number outcome, or
 * null until assigned.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.AsianHandicapCurrentPeriodOdds
import ag.sportradar.sdk.core.model.HomeAwayNumberOddsOutcome

class FishnetAsianHandicapCurrentPeriodOdds : FishnetOdds<HomeAwayNumberOddsOutcome>(), AsianHandicapCurrentPeriodOdds {
    override var outcomes: FishnetHomeAwayNumberOddsOutcome? = null
}
