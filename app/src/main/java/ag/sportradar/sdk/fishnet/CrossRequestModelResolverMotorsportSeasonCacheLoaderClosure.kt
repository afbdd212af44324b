/*
 * Cache2k loader that resolves one motorsport season by requesting all stage seasons for the key's
 * sport, then picking the season whose id matches the key.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver.IDSportPair
import ag.sportradar.sdk.fishnet.request.motorsport.FishnetStageSeasonsRequest
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonsResponse

import org.cache2k.integration.CacheLoader

class CrossRequestModelResolverMotorsportSeasonCacheLoaderClosure(private val resolver: CrossRequestModelResolver): CacheLoader<IDSportPair, Season?>() {

    override fun load(key: IDSportPair?): Season? {
        resolver.logger.debug("Fetching motorsport season by id - $key.")

        // A null key or an id below 1 loads null without sending any request.
        return key?.takeIf { it.id >= 1 }
            ?.run {
                // Waits on get(). The response must be a MotorsportSeasonsResponse, and if its
                // seasons aren't a list or no id matches, null is loaded.
                resolver.executor.submit(
                    FishnetStageSeasonsRequest(
                        this.sport,
                        resolver.fishnetConfig,
                        null,
                        resolver.environment
                    )
                ).get().let {
                    ((it as MotorsportSeasonsResponse).seasons as? List<Season>)?.firstOrNull { item -> item.id == this.id }
                }
            }
    }
}
