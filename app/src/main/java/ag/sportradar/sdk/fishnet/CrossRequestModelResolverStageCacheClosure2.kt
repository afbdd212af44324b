/*
 * Builds a tournament-stage cache keyed by id-sport pair, holding up to 5000 entries with nulls
 * allowed, expiring five TTL_UNIT after write, and loading misses through the resolver's stage
 * loader.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver.IDSportPair

import org.cache2k.Cache

internal class CrossRequestModelResolverStageCacheClosure2(private val resolver: CrossRequestModelResolver) : () -> Cache<IDSportPair, TournamentStage?> {

    override fun invoke(): Cache<IDSportPair, TournamentStage?> {
        // The typed StageCacheBuilder lets this chain accept the stage loader and return the typed
        // cache without the casts the untyped builders need.
        return StageCacheBuilder()
            .permitNullValues(true)
            .expireAfterWrite(5, CrossRequestModelResolver.TTL_UNIT)
            .entryCapacity(5000)
            .loader(resolver.stageCacheLoader())
            .build()
    }
}
