package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamSeasonStats
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Bandy season details.
 */
interface BandySeasonDetails : RankingSeasonDetails<BandyMatch, BandyTeam> {
    val goals: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>?
    val assists: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>?
    val ownGoals: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>?
    val cards: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>?
    val playerStats: MultiValueMap<BandyPlayer, BandyPlayerStatistics>?
    val teamStatistics: Map<BandyTeam, List<BandyTeamStatistics>>?
}
