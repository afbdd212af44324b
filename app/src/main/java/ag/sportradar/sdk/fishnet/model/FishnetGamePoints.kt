/*
 * Holds a tennis game score as two per-team point objects, each built once from the integer given
 * for that team.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.tennis.TennisGamePoints

class FishnetGamePoints(team1Val: Int, team2Val: Int) :
    TennisGamePoints {
    override val team1: FishnetTeamGamePoints = FishnetTeamGamePoints(team1Val)
    override val team2: FishnetTeamGamePoints = FishnetTeamGamePoints(team2Val)
}
