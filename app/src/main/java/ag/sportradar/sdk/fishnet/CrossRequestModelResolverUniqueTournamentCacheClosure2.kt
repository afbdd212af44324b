/*
 * Builds the unique tournament cache, which allows nulls, expires entries five TTL_UNITs after
 * write, holds up to 5000 entries and fills misses through the resolver's unique tournament
 * loader.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.fishnet.model.FishnetTournament
import org.cache2k.Cache
import org.cache2k.Cache2kBuilder

internal class CrossRequestModelResolverUniqueTournamentCacheClosure2(private val resolver: CrossRequestModelResolver) :
    () -> Cache<Long, FishnetTournament> {
    override fun invoke(): Cache<Long, FishnetTournament> {
        // The anonymous subclass keeps the key and value types, so the loader and result need no
        // casts.
        return object : Cache2kBuilder<Long, FishnetTournament>() {}
            .permitNullValues(true)
            .expireAfterWrite(5, CrossRequestModelResolver.TTL_UNIT)
            .entryCapacity(5000)
            .loader(
                resolver.uniqueTournamentCacheLoader()
            )
            .build()
    }
}
