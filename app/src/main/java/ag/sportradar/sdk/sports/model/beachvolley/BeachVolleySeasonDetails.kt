package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamSeasonStats
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Beach volley season details.
 */
interface BeachVolleySeasonDetails : RankingSeasonDetails<BeachVolleyMatch, BeachVolleyTeam> {
    val playerStats: MultiValueMap<BeachVolleyPlayer, BeachVolleyPlayerStatistics>?
    val cards: List<PlayerTeamSeasonStats<BeachVolleyTeam, BeachVolleyPlayer, BeachVolleyPlayerStatistics>>?
}
