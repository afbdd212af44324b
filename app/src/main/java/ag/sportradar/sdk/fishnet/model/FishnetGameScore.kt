package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.tennis.TennisGameScore

/**
 * Games won by each side in the current set (or the points of a tie-break), as read from the feed.
 */
class FishnetGameScore(team1Score: Int, team2Score: Int) : TennisGameScore {
    override val team1: Int = team1Score
    override val team2: Int = team2Score

    override fun toString(): String = "$team1 : $team2"
}
