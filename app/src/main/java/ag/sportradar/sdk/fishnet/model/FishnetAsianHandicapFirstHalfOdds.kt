/*
 * Asian handicap odds for the first half; outcomes is a home/away number outcome, null until it is
 * set.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.AsianHandicapFirstHalfOdds
import ag.sportradar.sdk.core.model.HomeAwayNumberOddsOutcome

class FishnetAsianHandicapFirstHalfOdds : FishnetOdds<HomeAwayNumberOddsOutcome>(), AsianHandicapFirstHalfOdds {
    override var outcomes: FishnetHomeAwayNumberOddsOutcome? = null
}
