/*
 * Odds model over HomeAwayOddsOutcome; outcomes holds the Fishnet outcome class and is null until
 * assigned.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayOddsOutcome
import ag.sportradar.sdk.core.model.WinTennisMatchOdds

internal class FishnetWinTennisMatchOdds : FishnetOdds<HomeAwayOddsOutcome>(), WinTennisMatchOdds {

    override var outcomes: FishnetHomeAwayOddsOutcome? = null
}
