/*
 * Asian handicap odds including overtime; the outcomes property holds a home/away number outcome
 * and starts as null.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.AsianHandicapIncludingOvertimeOdds
import ag.sportradar.sdk.core.model.HomeAwayNumberOddsOutcome

class FishnetAsianHandicapIncludingOvertimeOdds : FishnetOdds<HomeAwayNumberOddsOutcome>(),
    AsianHandicapIncludingOvertimeOdds {
    override var outcomes: FishnetHomeAwayNumberOddsOutcome? = null
}
