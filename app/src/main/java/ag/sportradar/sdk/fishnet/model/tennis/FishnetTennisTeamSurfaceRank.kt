/*
 * Holds a tennis team's ranking on one ground, along with the team, that ground and a list of
 * player statistics for it. All are read-only properties set at construction.
 */
package ag.sportradar.sdk.fishnet.model.tennis

import ag.sportradar.sdk.sports.model.tennis.TennisGround
import ag.sportradar.sdk.sports.model.tennis.TennisPlayerStatistics
import ag.sportradar.sdk.sports.model.tennis.TennisTeam
import ag.sportradar.sdk.sports.model.tennis.TennisTeamSurfaceRank

class FishnetTennisTeamSurfaceRank(
    override val ranking: Int,
    override val team: TennisTeam,
    override val ground: TennisGround,
    override val groundStatistics: List<TennisPlayerStatistics>
) : TennisTeamSurfaceRank
