/*
 * Games-of-set odds whose outcomes use the Fishnet home/away/number outcome type and stay null
 * until assigned.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayNumberOddsOutcome
import ag.sportradar.sdk.core.model.TennisGamesOfSetOdds

class FishnetTennisGamesOfSetOdds : FishnetOdds<HomeAwayNumberOddsOutcome>(), TennisGamesOfSetOdds {
    override var outcomes: FishnetHomeAwayNumberOddsOutcome? = null
}
