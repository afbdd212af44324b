package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamStatisticsData

/**
 * Model for team season stats request.
 */
data class TeamSeasonStatsResponse(
    val mapping: Map<TeamPlayer<*>, PlayerTeamStatisticsData>
) : Response()
