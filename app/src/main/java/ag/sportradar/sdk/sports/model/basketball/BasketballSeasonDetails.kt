package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamSeasonStats
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Basketball season details.
 */
interface BasketballSeasonDetails : RankingSeasonDetails<BasketballMatch, BasketballTeam> {
    val assists: List<PlayerTeamSeasonStats<BasketballTeam, BasketballPlayer, BasketballPlayerStatistics>>?
    val playerStats: MultiValueMap<BasketballPlayer, BasketballPlayerStatistics>?
    val teamStatistics: Map<BasketballTeam, List<BasketballTeamStatistics>>?
}
