/*
 * Three-way odds whose outcomes use FishnetHomeAwayOddsOutcome and stay null until assigned.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayOddsOutcome
import ag.sportradar.sdk.core.model.ThreeWayOdds

class FishnetThreeWayOdds : FishnetOdds<HomeAwayOddsOutcome>(), ThreeWayOdds {
    override var outcomes: FishnetHomeAwayOddsOutcome? = null
}
