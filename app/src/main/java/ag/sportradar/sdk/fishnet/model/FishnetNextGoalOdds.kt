/*
 * Holds next-goal odds whose outcomes are a home/away string outcome, null until assigned.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayStringOddsOutcome
import ag.sportradar.sdk.core.model.NextGoalOdds

class FishnetNextGoalOdds : NextGoalOdds,
    FishnetOdds<HomeAwayStringOddsOutcome>() {
    override var outcomes: FishnetHomeAwayStringOddsOutcome? = null
}
