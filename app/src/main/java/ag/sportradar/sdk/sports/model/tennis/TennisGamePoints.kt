/*
 * Pairs one TennisTeamGamePoints value with each side, team1 and team2.
 */
package ag.sportradar.sdk.sports.model.tennis

interface TennisGamePoints {
    val team1: TennisTeamGamePoints
    val team2: TennisTeamGamePoints
}
