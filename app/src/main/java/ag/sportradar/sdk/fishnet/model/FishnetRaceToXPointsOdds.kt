/*
 * Race-to-X-points odds whose outcomes are held as a home/away number outcome.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayNumberOddsOutcome
import ag.sportradar.sdk.core.model.RaceToXPointsOdds

class FishnetRaceToXPointsOdds : RaceToXPointsOdds, FishnetOdds<HomeAwayNumberOddsOutcome>() {

    override var outcomes: FishnetHomeAwayNumberOddsOutcome? = null
}
