/*
 * Loads one team into the team cache on a miss. It logs the id, submits a team info request to the
 * resolver's executor and blocks until it finishes.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.fishnet.model.FishnetTeam
import ag.sportradar.sdk.fishnet.request.team.FishnetTeamInfoRequest
import ag.sportradar.sdk.fishnet.request.team.TeamInfoResponse
import java.util.concurrent.ExecutionException
import org.cache2k.integration.CacheLoader

class CrossRequestModelResolverTeamCacheLoaderClosure(private val resolver: CrossRequestModelResolver) :
    CacheLoader<Long, FishnetTeam<*>>() {
    // Ids below 1 are not fetched and load as null.
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun load(key: Long?): FishnetTeam<*>? {
        resolver.logger.debug("Fetching team by id - $key.")
        // run makes the resolver the receiver, so executor, fishnetConfig and environment below
        // are its members.
        return resolver.run {
            if (key != null && key >= 1) {
                // get() blocks the loading thread; a failed request comes out as
                // ExecutionException.
                val response =
                    executor.submit(
                        FishnetTeamInfoRequest<Team<*>>(key, null, fishnetConfig, null, environment)
                    ).get() as TeamInfoResponse<*>
                // A safe cast: a team of any other type loads as null, which the cache stores
                // because it permits nulls.
                response.team as? FishnetTeam<*>
            } else {
                null
            }
        }
    }
}
