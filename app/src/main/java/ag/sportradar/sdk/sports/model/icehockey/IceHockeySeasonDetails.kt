package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamSeasonStats
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Ice hockey season details.
 */
interface IceHockeySeasonDetails : RankingSeasonDetails<IceHockeyMatch, IceHockeyTeam> {
    val goals: List<PlayerTeamSeasonStats<IceHockeyTeam, IceHockeyPlayer, IceHockeyPlayerStatistics>>?
    val assists: List<PlayerTeamSeasonStats<IceHockeyTeam, IceHockeyPlayer, IceHockeyPlayerStatistics>>?
    val ownGoals: List<PlayerTeamSeasonStats<IceHockeyTeam, IceHockeyPlayer, IceHockeyPlayerStatistics>>?
    val playerStats: MultiValueMap<IceHockeyPlayer, IceHockeyPlayerStatistics>?
    val teamStatistics: Map<IceHockeyTeam, List<IceHockeyTeamStatistics>>?
}
