/*
 * Binds the two-way including-overtime odds type to the Fishnet odds base, with home/away outcomes
 * that start as null.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayOddsOutcome
import ag.sportradar.sdk.core.model.TwoWayIncludingOvertimeOdds

/**
 * Fishnet backed [TwoWayIncludingOvertimeOdds] implementation.
 *
 **/

class FishnetTwoWayIncludingOvertimeOdds : FishnetOdds<HomeAwayOddsOutcome>(), TwoWayIncludingOvertimeOdds {

    override var outcomes: FishnetHomeAwayOddsOutcome? = null
}
