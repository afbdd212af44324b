/*
 * Cache2k loader that fetches one category by id through the resolver's executor and waits for the
 * request to finish before returning.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.response.GenericResponse
import ag.sportradar.sdk.fishnet.model.FishnetCategory
import ag.sportradar.sdk.fishnet.request.FishnetCategoryRequest

import org.cache2k.integration.CacheLoader

class CrossRequestModelResolverCategoryLoaderClosure(private val resolver: CrossRequestModelResolver) : CacheLoader<Long, FishnetCategory?>() {

    override fun load(key: Long?): FishnetCategory? {
        resolver.logger.debug("Fetching category by id - $key.")

        // A null key or an id below 1 skips the request and loads null, which the category cache
        // keeps because it permits nulls. get() blocks the loading thread until the response
        // arrives.
        @Suppress("UNCHECKED_CAST")
        return if (key != null && key >= 1) (resolver.executor.submit(
            FishnetCategoryRequest(key, null, resolver.fishnetConfig)
        ).get() as GenericResponse<FishnetCategory?>).value else null
    }
}
