package ag.sportradar.sdk.sports.model.tennis

/**
 * Holds a score of a tennis player in a point.
 */
interface TennisTeamGameScore : Comparable<TennisTeamGameScore> {

    /**
     *  Returns true if score is advantage
     */
    val isAdvantage: Boolean

}
