/*
 * Fetches a team by id from the model resolver and returns the resolver's response unchanged. No
 * sport is passed, so the id alone selects the team.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.request.ContesterRequest
import ag.sportradar.sdk.core.response.ContesterResponse

class FishnetDataSourceGetTeamByIdClosure internal constructor(
    private val dataSource: FishnetDataSource,
    private val id: Long,
) : ContesterRequest<Team<*>> {
    override fun call(): ContesterResponse<Team<*>> {
        return dataSource.modelResolver
            .getContesterByIdAsResponse(id)
    }
}
