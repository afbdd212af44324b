/*
 * Total-corners odds whose outcomes keep the OverUnderOddsOutcome interface type and stay null
 * until assigned.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.OverUnderOddsOutcome
import ag.sportradar.sdk.core.model.TotalCornersOdds

class FishnetTotalCornersOdds : FishnetOdds<OverUnderOddsOutcome>(), TotalCornersOdds {
    override var outcomes: OverUnderOddsOutcome? = null
}
