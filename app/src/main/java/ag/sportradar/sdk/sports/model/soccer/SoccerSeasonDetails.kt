package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamSeasonStats
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Soccer season details.
 */
interface SoccerSeasonDetails : RankingSeasonDetails<SoccerMatch, SoccerTeam> {
    val goals: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>?
    val assists: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>?
    val ownGoals: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>?
    val cards: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>?
    val playerStats: MultiValueMap<SoccerPlayer, SoccerPlayerStatistics>?
}
