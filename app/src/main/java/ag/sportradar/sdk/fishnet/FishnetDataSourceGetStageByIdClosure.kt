package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.request.StageRequest
import ag.sportradar.sdk.core.response.StageResponse

/**
 * Resolves a tournament stage by id for the given sport, passing null for the second lookup
 * argument.
 */
class FishnetDataSourceGetStageByIdClosure internal constructor(
    private val dataSource: FishnetDataSource,
    private val id: Long,
    private val sport: Sport,
) : StageRequest {
    override fun call(): StageResponse {
        return dataSource.modelResolver
            .getTournamentStageByIdAsResponse(id, null, sport)
    }
}
