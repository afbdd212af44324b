/*
 * Builds a category cache keyed by Long id that stores null results, expires entries five TTL_UNIT
 * after write and fills misses through the resolver's category loader.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.fishnet.model.FishnetCategory

import org.cache2k.Cache

internal class CrossRequestModelResolverCategoryCacheClosure2(private val resolver: CrossRequestModelResolver) : () -> Cache<Long, FishnetCategory?> {
    override fun invoke(): Cache<Long, FishnetCategory?> {
        return CategoryCacheBuilder()
            .permitNullValues(true)
            .expireAfterWrite(5, CrossRequestModelResolver.TTL_UNIT)
            .loader(resolver.categoryLoader())
            .build()
    }
}
