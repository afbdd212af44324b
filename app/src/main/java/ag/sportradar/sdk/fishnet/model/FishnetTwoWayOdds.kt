/*
 * Binds the plain two-way odds type to the Fishnet odds base, with nullable home/away outcomes.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayOddsOutcome
import ag.sportradar.sdk.core.model.TwoWayOdds

/**
 * Fishnet backed [TwoWayOdds] implementation.
 *
 **/

class FishnetTwoWayOdds : FishnetOdds<HomeAwayOddsOutcome>(), TwoWayOdds {

    override var outcomes: FishnetHomeAwayOddsOutcome? = null
}
