/*
 * Odds model using the same HomeAwayNumberOddsOutcome as the who-scores odds; outcomes is a
 * mutable Fishnet outcome, null until set.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayNumberOddsOutcome
import ag.sportradar.sdk.core.model.WinTennisSetOdds

internal class FishnetWinTennisSetOdds : FishnetOdds<HomeAwayNumberOddsOutcome>(), WinTennisSetOdds {

    override var outcomes: FishnetHomeAwayNumberOddsOutcome? = null
}
