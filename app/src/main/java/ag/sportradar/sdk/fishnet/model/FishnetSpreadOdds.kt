/*
 * Spread odds whose outcomes are a single home/away/number outcome object.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayNumberOddsOutcome
import ag.sportradar.sdk.core.model.SpreadOdds

class FishnetSpreadOdds : FishnetOdds<HomeAwayNumberOddsOutcome>(), SpreadOdds {
    /**
     * Stays null until something assigns it.
     */
    override var outcomes: FishnetHomeAwayNumberOddsOutcome? = null
}
