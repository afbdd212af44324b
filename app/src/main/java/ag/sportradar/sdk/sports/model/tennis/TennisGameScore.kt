package ag.sportradar.sdk.sports.model.tennis

/**
 * Games won by each team, for example in a set or a tie-break.
 */
interface TennisGameScore {
    val team1: Int
    val team2: Int
}
