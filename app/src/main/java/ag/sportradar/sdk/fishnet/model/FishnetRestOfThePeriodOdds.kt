/*
 * Rest-of-the-period odds whose outcomes are held as a home/away string outcome.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayStringOddsOutcome
import ag.sportradar.sdk.core.model.RestOfThePeriodOdds

class FishnetRestOfThePeriodOdds : RestOfThePeriodOdds, FishnetOdds<HomeAwayStringOddsOutcome>() {

    override var outcomes: FishnetHomeAwayStringOddsOutcome? = null
}
