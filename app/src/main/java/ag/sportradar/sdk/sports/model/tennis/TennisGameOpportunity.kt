package ag.sportradar.sdk.sports.model.tennis

/**
 * What the next point can decide in a tennis match.
 */
enum class TennisGameOpportunity {
    GamePoint,
    BreakPoint,
    SetPoint,
    MatchPoint
}
