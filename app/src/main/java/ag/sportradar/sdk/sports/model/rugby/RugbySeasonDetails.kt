package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamSeasonStats
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Rugby season details.
 */
interface RugbySeasonDetails : RankingSeasonDetails<RugbyMatch, RugbyTeam> {
    val playerStats: MultiValueMap<RugbyPlayer, RugbyPlayerStatistics>?
    val cards: List<PlayerTeamSeasonStats<RugbyTeam, RugbyPlayer, RugbyPlayerStatistics>>?
}
