package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * American football season details.
 */
interface AmericanFootballSeasonDetails : RankingSeasonDetails<AmericanFootballMatch, AmericanFootballTeam> {
    val playerStats: MultiValueMap<AmericanFootballPlayer, AmericanFootballPlayerStatistics>?
    val teamStatistics: Map<AmericanFootballTeam, List<AmericanFootballTeamStatistics>>?
}
