package ag.sportradar.sdk.sports.model.tennis

/**
 * Points of one team in the current game; advantage ranks above every number.
 */
interface TennisTeamGamePoints : Comparable<TennisTeamGamePoints> {
    val points: Int
    val isAdvantage: Boolean
}
