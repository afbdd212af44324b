/*
 * Looks up a player by id for the given sport through the model resolver. For Tennis it skips the
 * lookup and returns a response with a null contester and an expiry of 0.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.request.ContesterRequest
import ag.sportradar.sdk.core.response.ContesterResponse
import ag.sportradar.sdk.sports.model.tennis.Tennis

class FishnetDataSourceGetPlayerByIdClosure internal constructor(
    private val dataSource: FishnetDataSource,
    private val sport: Sport<*, *, *, *, *>,
    private val id: Long,
) : ContesterRequest<Contester> {
    override fun call(): ContesterResponse<Contester> {
        // The sport is compared by equality with the Tennis object, so every other sport goes to
        // the resolver.
        return if (sport == Tennis) {
            ContesterResponse(null, 0L)
        } else {
            dataSource.modelResolver
                .getPlayerByIdAsResponse(id, sport)
        }
    }
}
