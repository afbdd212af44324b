/*
 * Response wrapper carrying a list of teams, which may be null.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.response.Response

data class TeamsResponse(
    val teams: List<Team<*>>?
) : Response()
