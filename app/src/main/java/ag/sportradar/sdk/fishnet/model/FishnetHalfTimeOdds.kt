/*
 * Half-time odds reusing the home/away outcome shape, with the outcome slot narrowed to its
 * concrete class and null until assigned.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HalfTimeOdds
import ag.sportradar.sdk.core.model.HomeAwayOddsOutcome

internal class FishnetHalfTimeOdds : FishnetOdds<HomeAwayOddsOutcome>(), HalfTimeOdds {

    override var outcomes: FishnetHomeAwayOddsOutcome? = null
}
