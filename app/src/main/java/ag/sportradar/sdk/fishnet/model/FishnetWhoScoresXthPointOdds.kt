/*
 * Odds model over HomeAwayNumberOddsOutcome whose mutable outcomes property uses the Fishnet
 * outcome class and stays null until assigned.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayNumberOddsOutcome
import ag.sportradar.sdk.core.model.WhoScoresXthPointOdds

internal class FishnetWhoScoresXthPointOdds : FishnetOdds<HomeAwayNumberOddsOutcome>(), WhoScoresXthPointOdds {

    override var outcomes: FishnetHomeAwayNumberOddsOutcome? = null
}
