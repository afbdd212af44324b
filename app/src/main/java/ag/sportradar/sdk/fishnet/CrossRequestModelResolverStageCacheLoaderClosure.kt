/*
 * Cache2k loader that resolves one tournament stage per id-sport pair and picks the request type
 * by sport. Tennis keys use a tennis tournament-info request, and every other sport uses the
 * generic tournament request. Both branches block on the executor's future before the value goes
 * back to the stage cache.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.response.StageResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver.IDSportPair
import ag.sportradar.sdk.fishnet.request.FishnetTournamentRequest
import ag.sportradar.sdk.fishnet.request.tennis.FishnetTennisTournamentInfoRequest
import ag.sportradar.sdk.fishnet.request.tennis.TennisTournamentInfoResponse
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.tennis.TennisSport

import org.cache2k.integration.CacheLoader

class CrossRequestModelResolverStageCacheLoaderClosure(private val resolver: CrossRequestModelResolver): CacheLoader<IDSportPair, TournamentStage?>() {

    override fun load(key: IDSportPair?): TournamentStage? {
        resolver.logger.debug("Fetching tournament parentStage by id - $key.")

       // A null key or an id below 1 loads null with no request, and the stage cache stores that
       // null because it permits nulls.
       return key?.takeIf { it.id >= 1 }
            ?.run {
                // The branch is chosen by equality with the Tennis object. Only then is the sport
                // cast to TennisSport for the tennis request.
                if (this.sport == Tennis) {
                    // The result is cast to TennisTournamentInfoResponse, and its tournament
                    // becomes the loaded stage.
                    resolver.executor.submit(
                        FishnetTennisTournamentInfoRequest(
                            this.id,
                            this.sport as TennisSport,
                            resolver.fishnetConfig,
                            null
                        )
                    ).get().let {
                        (it as TennisTournamentInfoResponse).tournament
                    }
                } else {
                    // The generic request's result must be a StageResponse. Its stage, which may
                    // be null, is the loaded value.
                    resolver.executor.submit(
                        FishnetTournamentRequest(
                            this.id,
                            this.sport,
                            resolver.fishnetConfig,
                            null
                        )
                    ).get().let {
                        (it as StageResponse).stage
                    }
                }
            }
    }
}
