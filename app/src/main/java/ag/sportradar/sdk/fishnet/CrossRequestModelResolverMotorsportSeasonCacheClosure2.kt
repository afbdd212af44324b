/*
 * Builds a motorsport season cache keyed by id-sport pair, holding up to 500 entries with nulls
 * allowed, expiring one TTL_UNIT after write, and loading misses through the resolver's season
 * loader.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver.IDSportPair

import org.cache2k.Cache
import org.cache2k.Cache2kBuilder
import org.cache2k.integration.CacheLoader

internal class CrossRequestModelResolverMotorsportSeasonCacheClosure2(private val resolver: CrossRequestModelResolver) : () -> Cache<IDSportPair, Season?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Cache<IDSportPair, Season?> {
        // The untyped builder needs the loader cast to CacheLoader<Any, Any>, and the built cache
        // is then cast back to its real types without a check.
        return Cache2kBuilder.forUnknownTypes()
            .permitNullValues(true)
            .expireAfterWrite(1, CrossRequestModelResolver.TTL_UNIT)
            .entryCapacity(500)
            .loader(resolver.motorsportSeasonCacheLoader() as CacheLoader<Any, Any>)
            .build() as Cache<IDSportPair, Season?>
    }
}
