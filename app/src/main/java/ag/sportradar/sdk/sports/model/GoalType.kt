package ag.sportradar.sdk.sports.model

/**
 * Kind of a soccer goal; one goal may carry several of them.
 */
enum class GoalType {
    Post,
    OwnGoal,
    Penalty,
    Header
}
