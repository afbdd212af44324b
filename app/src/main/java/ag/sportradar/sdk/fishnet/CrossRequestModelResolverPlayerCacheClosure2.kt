/*
 * Builds a player cache keyed by id-sport pair, holding up to 500 entries with nulls allowed,
 * expiring one TTL_UNIT after write, and filling misses through the resolver's player loader.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.fishnet.CrossRequestModelResolver.IDSportPair
import ag.sportradar.sdk.fishnet.model.FishnetTeamPlayer

import org.cache2k.Cache
import org.cache2k.Cache2kBuilder
import org.cache2k.integration.CacheLoader

internal class CrossRequestModelResolverPlayerCacheClosure2(private val resolver: CrossRequestModelResolver) : () -> Cache<IDSportPair, FishnetTeamPlayer<*>?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Cache<IDSportPair, FishnetTeamPlayer<*>?> {
        // The untyped builder forces an Any-typed loader cast, and the finished cache is cast back
        // to the player types without a check.
        return Cache2kBuilder.forUnknownTypes()
            .permitNullValues(true)
            .expireAfterWrite(1, CrossRequestModelResolver.TTL_UNIT)
            .entryCapacity(500)
            .loader(resolver.playerCacheLoader() as CacheLoader<Any, Any>)
            .build() as Cache<IDSportPair, FishnetTeamPlayer<*>?>
    }
}
