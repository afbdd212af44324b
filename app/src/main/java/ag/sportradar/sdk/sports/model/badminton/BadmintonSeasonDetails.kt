package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamSeasonStats
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Badminton season details.
 */
interface BadmintonSeasonDetails : RankingSeasonDetails<BadmintonMatch, BadmintonTeam> {
    val playerStats: MultiValueMap<BadmintonPlayer, BadmintonPlayerStatistics>?
    val cards: List<PlayerTeamSeasonStats<BadmintonTeam, BadmintonPlayer, BadmintonPlayerStatistics>>?
}
