package ag.sportradar.sdk.sports.model.tennis

/**
 * Kind of competition a tennis tournament stage holds.
 */
enum class TennisTournamentStageType {
    Singles,
    Doubles,
    Mixed
}
