/*
 * Loads one unique tournament into the tournament cache on a miss. It logs the id, submits a
 * unique tournament request to the resolver's executor and blocks until the response is ready.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.fishnet.model.FishnetTournament
import ag.sportradar.sdk.fishnet.request.FishnetUniqueTournamentRequest
import ag.sportradar.sdk.fishnet.request.UniqueTournamentInfoResponse
import java.util.concurrent.ExecutionException
import org.cache2k.integration.CacheLoader

class CrossRequestModelResolverUniqueTournamentCacheLoaderClosure(private val resolver: CrossRequestModelResolver) :
    CacheLoader<Long, FishnetTournament>() {
    // Ids below 1 are not fetched and load as null.
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun load(key: Long?): FishnetTournament? {
        resolver.logger.debug("Fetching unique tournament by id - $key.")
        return resolver.run {
            if (key != null && key >= 1) {
                // get() blocks until the request finishes, and a failed request comes out as
                // ExecutionException. The hard cast throws ClassCastException if another response
                // type arrives.
                val response =
                    executor.submit(
                        FishnetUniqueTournamentRequest(key, fishnetConfig, null, environment)
                    ).get() as UniqueTournamentInfoResponse
                // Returned as the response holds it, so a null tournament is cached as null.
                response.tournament
            } else {
                null
            }
        }
    }
}
