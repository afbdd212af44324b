/*
 * A team's ranking on one ground, with player statistics for it.
 */
package ag.sportradar.sdk.sports.model.tennis

interface TennisTeamSurfaceRank {
    val team: TennisTeam
    val ranking: Int
    val ground: TennisGround
    val groundStatistics: List<TennisPlayerStatistics>
}
