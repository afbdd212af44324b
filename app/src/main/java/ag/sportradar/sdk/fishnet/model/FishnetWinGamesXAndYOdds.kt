/*
 * Odds model over HomeAwaySetGamesOddsOddsOutcome whose mutable outcomes property uses the Fishnet
 * outcome class and stays null until assigned.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwaySetGamesOddsOddsOutcome
import ag.sportradar.sdk.core.model.WinGamesXAndYOdds

internal class FishnetWinGamesXAndYOdds : FishnetOdds<HomeAwaySetGamesOddsOddsOutcome>(), WinGamesXAndYOdds {

    override var outcomes: FishnetHomeAwaySetGamesOddsOddsOutcome? = null
}
