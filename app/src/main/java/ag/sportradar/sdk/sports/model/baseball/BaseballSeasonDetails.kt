package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Baseball season details.
 */
interface BaseballSeasonDetails : RankingSeasonDetails<BaseballMatch, BaseballTeam> {
    val playerStats: MultiValueMap<BaseballPlayer, BaseballPlayerStatistics>?
    val teamStatistics: Map<BaseballTeam, List<BaseballTeamStatistics>>?
}
