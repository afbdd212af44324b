/*
 * Builds the team cache: an untyped cache2k builder allows null values, expires entries one
 * TTL_UNIT after write, holds up to 500 entries and fills misses through the resolver's team
 * loader.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.fishnet.model.FishnetTeam
import org.cache2k.Cache
import org.cache2k.Cache2kBuilder
import org.cache2k.integration.CacheLoader

internal class CrossRequestModelResolverTeamCacheClosure2(private val resolver: CrossRequestModelResolver) :
    () -> Cache<Long, FishnetTeam<*>?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Cache<Long, FishnetTeam<*>?> {
        // The untyped builder needs unchecked casts on both the loader and the built cache to
        // reach the team types.
        return Cache2kBuilder.forUnknownTypes()
            .permitNullValues(true)
            .expireAfterWrite(1, CrossRequestModelResolver.TTL_UNIT)
            .entryCapacity(500)
            .loader(
                resolver.teamCacheLoader() as CacheLoader<Any, Any>
            )
            .build() as Cache<Long, FishnetTeam<*>?>
    }
}
