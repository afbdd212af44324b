/*
 * Holds half-time next-goal odds, narrowing the shared odds base's outcomes to a home/away string
 * outcome.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayStringOddsOutcome
import ag.sportradar.sdk.core.model.NextGoalHalfTimeOdds

class FishnetNextGoalHalfTimeOdds : NextGoalHalfTimeOdds,
    FishnetOdds<HomeAwayStringOddsOutcome>() {
    override var outcomes: FishnetHomeAwayStringOddsOutcome? = null
}
