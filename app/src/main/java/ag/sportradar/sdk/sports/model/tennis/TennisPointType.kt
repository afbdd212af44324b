package ag.sportradar.sdk.sports.model.tennis

/**
 * Kind of a point in the point flow of a tennis match.
 */
enum class TennisPointType {
    Default,
    Ace,
    DoubleFault
}
