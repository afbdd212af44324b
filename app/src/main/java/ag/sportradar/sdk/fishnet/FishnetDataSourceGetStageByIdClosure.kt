/*
 * Fetches a tournament stage by id for a sport from the model resolver, passing null as the middle
 * argument. It returns the resolver's response unchanged, typed by the caller's S.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.TournamentStage

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.request.StageRequest
import ag.sportradar.sdk.core.response.StageResponse

class FishnetDataSourceGetStageByIdClosure<S : TournamentStage> internal constructor(
    private val dataSource: FishnetDataSource,
    private val id: Long,
    private val sport: Sport<*, *, *, *, *>,
) : StageRequest<S> {
    override fun call(): StageResponse<out S> {
        return dataSource.modelResolver
            .getTournamentStageByIdAsResponse<S>(id, null, sport)
    }
}
