package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamSeasonStats
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Volleyball season details.
 */
interface VolleyballSeasonDetails : RankingSeasonDetails<VolleyballMatch, VolleyballTeam> {
    val playerStats: MultiValueMap<VolleyballPlayer, VolleyballPlayerStatistics>?
    val cards: List<PlayerTeamSeasonStats<VolleyballTeam, VolleyballPlayer, VolleyballPlayerStatistics>>?
}
