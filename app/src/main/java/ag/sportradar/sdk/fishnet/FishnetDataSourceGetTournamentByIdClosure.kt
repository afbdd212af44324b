/*
 * Fetches a competition by id for a sport through the model resolver's unique-tournament lookup,
 * passing null as the middle argument. It returns that response unchanged, typed by the caller's
 * T.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Competition

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.request.CompetitionRequest
import ag.sportradar.sdk.core.response.CompetitionResponse

class FishnetDataSourceGetTournamentByIdClosure<T : Competition> internal constructor(
    private val dataSource: FishnetDataSource,
    private val id: Long,
    private val sport: Sport<*, *, *, *, *>,
) : CompetitionRequest<T> {
    override fun call(): CompetitionResponse<out T> {
        return dataSource.modelResolver
            .getUniqueTournamentByIdAsResponse<T>(id, null, sport)
    }
}
