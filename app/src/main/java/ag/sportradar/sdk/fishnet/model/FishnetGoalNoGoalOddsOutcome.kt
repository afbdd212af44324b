/*
 * Two-price goal/no-goal outcome whose equality and hash depend only on the goal and no-goal
 * prices.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.GoalNoGoalOddsOutcome

class FishnetGoalNoGoalOddsOutcome(override val goal: Float, override val noGoal: Float) :
    FishnetOddsOutcome(), GoalNoGoalOddsOutcome {

    override var goalBookmakerId: Long? = null
    override var noGoalBookmakerId: Long? = null

    /**
     * Bookmaker ids are ignored, so outcomes with equal prices but different bookmakers compare
     * equal; hashCode uses the same two fields to stay consistent with this.
     */
    override fun equals(other: Any?) = other != null && other is FishnetGoalNoGoalOddsOutcome
            && goal == other.goal
            && noGoal == other.noGoal

    override fun hashCode() = arrayOf<Any?>(goal, noGoal).contentHashCode()

}
