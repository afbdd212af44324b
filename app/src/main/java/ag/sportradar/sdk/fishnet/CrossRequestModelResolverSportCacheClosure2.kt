/*
 * Builds a cache of indexed sports keyed by Long id, capped at 100 entries, that creates missing
 * sports through the resolver's sport loader.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Sport

import org.cache2k.Cache
import org.cache2k.Cache2kBuilder
import org.cache2k.integration.CacheLoader

internal class CrossRequestModelResolverSportCacheClosure2(private val resolver:  CrossRequestModelResolver) : () -> Cache<Long, IndexedModel<Sport<*, *, *,*, *>>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Cache<Long, IndexedModel<Sport<*, *, *,*, *>>> {
        // Eternal means entries never expire by time and leave only through capacity eviction. The
        // untyped builder needs the unchecked casts on the loader and the result.
        return Cache2kBuilder.forUnknownTypes()
            .eternal(true)
            .entryCapacity(100)
            .loader(resolver.sportCacheLoader() as CacheLoader<Any, Any>)
            .build() as Cache<Long, IndexedModel<Sport<*, *, *,*, *>>>
    }
}
