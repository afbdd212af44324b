/*
 * One ranking entry: a team with its rank number and points.
 */
package ag.sportradar.sdk.sports.model.tennis

interface TennisTeamRank {
    val team: TennisTeam
    val ranking: Int
    val points: Int
}
