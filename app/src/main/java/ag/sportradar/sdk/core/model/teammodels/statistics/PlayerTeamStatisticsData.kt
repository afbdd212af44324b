/*
 * Bundles a player's statistics, overall and nested by team then season, with the related teams,
 * seasons, tournaments and roles; every field is nullable, so check each separately.
 */
package ag.sportradar.sdk.core.model.teammodels.statistics

import ag.sportradar.sdk.core.model.Tournament
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayerRole
import ag.sportradar.sdk.core.model.teammodels.TeamSeason

class PlayerTeamStatisticsData(
    val totalStats: List<PlayerStatistics>?,
    val teamStats: Map<Team<*>, Map<TeamSeason<*, *>, List<PlayerStatistics>>>?,
    val teams: List<Team<*>>?,
    val seasons: List<TeamSeason<*, *>>?,
    val tournaments: List<Tournament>?,
    val roles: List<TeamPlayerRole<Team<*>>>?
)
