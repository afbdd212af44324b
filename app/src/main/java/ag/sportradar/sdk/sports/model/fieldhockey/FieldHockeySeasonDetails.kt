package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamSeasonStats
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Field hockey season details.
 */
interface FieldHockeySeasonDetails : RankingSeasonDetails<FieldHockeyMatch, FieldHockeyTeam> {
    val goals: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>?
    val assists: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>?
    val ownGoals: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>?
    val cards: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>?
    val playerStats: MultiValueMap<FieldHockeyPlayer, FieldHockeyPlayerStatistics>?
}
