/*
 * Goal/no-goal odds whose single outcome slot narrows the base type to the concrete outcome class
 * and stays null until set.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.GoalNoGoalOdds
import ag.sportradar.sdk.core.model.GoalNoGoalOddsOutcome

internal class FishnetGoalNoGoalOdds : FishnetOdds<GoalNoGoalOddsOutcome>(), GoalNoGoalOdds {

    override var outcomes: FishnetGoalNoGoalOddsOutcome? = null
}
