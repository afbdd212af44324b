/*
 * Odds on who wins the rest of the match, whose outcome slot is narrowed to
 * FishnetHomeAwayStringOddsOutcome and stays null until assigned.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HalfTimeWhoWinsTheRestOdds
import ag.sportradar.sdk.core.model.HomeAwayStringOddsOutcome

internal class FishnetHalfTimeWhoWinsTheRestOdds :
    FishnetOdds<HomeAwayStringOddsOutcome>(), HalfTimeWhoWinsTheRestOdds {

    override var outcomes: FishnetHomeAwayStringOddsOutcome? = null
}
