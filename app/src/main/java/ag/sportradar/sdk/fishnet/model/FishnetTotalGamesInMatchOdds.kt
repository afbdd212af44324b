/*
 * Binds the total-games-in-match odds type to the shared Fishnet odds base, with an over/under
 * outcome that starts as null.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.OverUnderOddsOutcome
import ag.sportradar.sdk.core.model.TotalGamesInMatchOdds

/**
 * Fishnet backed [TotalGamesInMatchOdds] implementation.
 *
 **/

class FishnetTotalGamesInMatchOdds : FishnetOdds<OverUnderOddsOutcome>(), TotalGamesInMatchOdds {

    override var outcomes: FishnetOverUnderOddsOutcome? = null
}
