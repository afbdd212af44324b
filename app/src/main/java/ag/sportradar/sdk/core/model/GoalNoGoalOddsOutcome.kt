/*
 * Odds for goal versus no goal, each with an optional bookmaker id.
 */
package ag.sportradar.sdk.core.model

interface GoalNoGoalOddsOutcome : OddsOutcome {

    val goal: Float

    val goalBookmakerId: Long?

    val noGoal: Float

    val noGoalBookmakerId: Long?
}
