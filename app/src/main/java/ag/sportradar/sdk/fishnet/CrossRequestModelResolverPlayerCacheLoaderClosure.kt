/*
 * Cache2k loader that resolves one player by sending a player-facts request for the key's id and
 * sport, then waiting on the executor for the result.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.fishnet.CrossRequestModelResolver.IDSportPair
import ag.sportradar.sdk.fishnet.model.FishnetTeamPlayer
import ag.sportradar.sdk.fishnet.request.FishnetPlayerFactsRequest
import ag.sportradar.sdk.fishnet.request.PlayerFactsResponse

import org.cache2k.integration.CacheLoader

class CrossRequestModelResolverPlayerCacheLoaderClosure(private val resolver: CrossRequestModelResolver): CacheLoader<IDSportPair, FishnetTeamPlayer<*>?>() {

    override fun load(key: IDSportPair?): FishnetTeamPlayer<*>? {
        resolver.logger.debug("Fetching player by id - $key.")
        // A null key or an id below 1 loads null, and no request is made.
        return key?.takeIf { it.id >= 1 }
            ?.run {
                // The response must be a PlayerFactsResponse. A missing playerData, or a player
                // that isn't a FishnetTeamPlayer, loads null.
                resolver.executor.submit(
                    FishnetPlayerFactsRequest(
                        this.id,
                        this.sport,
                        resolver.fishnetConfig,
                        null,
                        resolver.environment
                    )
                ).get().let {
                    (it as PlayerFactsResponse).playerData?.player as? FishnetTeamPlayer<*> }
            }
    }
}
