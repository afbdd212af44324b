package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.Statistics
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.response.Response

/**
 * @param mapping mapping of team to list of statistics
 */
data class TeamStatsResponse(
    val mapping: Map<Team<*>, List<Statistics>>?
) : Response()
