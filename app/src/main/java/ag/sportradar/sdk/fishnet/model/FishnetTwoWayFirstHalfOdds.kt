/*
 * Binds the two-way first-half odds type to the Fishnet odds base, with home/away outcomes that
 * start as null.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayOddsOutcome
import ag.sportradar.sdk.core.model.TwoWayFirstHalfOdds

/**
 * Fishnet backed [TwoWayFirstHalfOdds] implementation.
 *
 **/

class FishnetTwoWayFirstHalfOdds : FishnetOdds<HomeAwayOddsOutcome>(), TwoWayFirstHalfOdds {

    override var outcomes: FishnetHomeAwayOddsOutcome? = null
}
