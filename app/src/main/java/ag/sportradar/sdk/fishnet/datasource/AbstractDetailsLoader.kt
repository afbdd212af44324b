/*
 * Decides which detail requests a loader sends and shares their responses through one cache held
 * by every loader. A caller passes a request, the parameter map and the properties that need it to
 * submitIfRequired. The map is first cut down to the keys the sport supports, then submitOrReuse
 * either sends the request or reuses a cached response that has not yet expired. The caller then
 * calls CachedFuture.get, which blocks, stores any fresh result back into the cache and returns it
 * together with the earlier response.
 */
package ag.sportradar.sdk.fishnet.datasource

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.response.Response
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.sports.model.LoadingProperties
import org.slf4j.LoggerFactory
import java.util.concurrent.Future

abstract class AbstractDetailsLoader(protected val executor: ExecutorWrapper) {

    open val sport: Sport<*, *, *, *, *>? = null

    /**
     * Wraps a possibly absent pending request; get must be called for a fresh response to reach
     * the shared cache.
     */
    class CachedFuture<T : Response> (
        val future: Future<T>?,
        private val refMap: MutableMap<String, Response>,
        private val requestKey: String,
        private val lastResponse: T?) {

        private val logger = LoggerFactory.getLogger(CachedFuture::class.java)

        fun get(): FutureResponse<T> {
            val res = future?.get()
            return if (res != null) {
                refMap[requestKey] = res
                FutureResponse(res, lastResponse)
            } else {
                logger.info("Returning last response from memory for $requestKey")
                FutureResponse(lastResponse, lastResponse)
            }
        }

    }

    /**
     * usedResponse is what callers should read; previousResponse is the cached value from before
     * the request, which lets callers compare old and new.
     */
    data class FutureResponse<R : Response>(val usedResponse: R?, val previousResponse: R?)

    protected open fun getSportSpecificDetailsParams(sport: Sport<*, *, *, *, *>): DetailsParams<*>? = null

    /**
     * With no sport, or no sport-specific params, the map is returned whole; otherwise only keys
     * the sport knows survive, e.g. a request for BirthDate counts only if the sport's params
     * contain "BirthDate".
     */
    private fun retainSportSpecificParams(sport: Sport<*, *, *, *, *>?, params: Map<String, Any?>): Map<String, Any?> {
        sport?.let { getSportSpecificDetailsParams(it) }?.params?.let {
            return params.filterKeys { key -> it.containsKey(key) }
        }
        return params
    }

    /**
     * Returns value only when at least one property's name maps to Boolean true after filtering; a
     * missing key, false or any non-Boolean value gives null.
     */
    protected fun <T> setIfRequired(value: T, allParams: Map<String, Any?>, vararg enumValues: LoadingProperties): T? {
        val filteredParams = retainSportSpecificParams(sport, allParams)
        return if (enumValues.any { filteredParams[it.name] == true }) value else null
    }

    @JvmName("setIfRequiredOn")
    protected fun <T> T.setIfRequired(allParams: Map<String, Any?>, vararg enumValues: LoadingProperties): T? =
        setIfRequired(this, allParams, *enumValues)

    /**
     * Tracks current API responses as long as they have not expired
     * Allows to reuse requests both between simple and delta
     * and between various loaders
     */
    private companion object {
        private val lastResponses = mutableMapOf<String, Response>()
    }

    private fun <T : Response> submitOrReuse(request: FishnetRequest<T>): CachedFuture<T> {
        val url = request.getUrl()
        val isDelta = url.contains("delta")
        // a delta request may fall back to the cached response of the matching full request
        val lastResponse : T? =  lastResponses[url] as? T ?: (lastResponses[url.replace("delta", "")] as? T).takeIf { isDelta }
        // A missing cache entry leaves expiry at 0, so the request is sent whenever the current
        // time is positive.
        val now = request.config.accurateTimeProvider.getAccurateTime().time
        val expiry = lastResponse?.expiryTimestamp ?: 0L
        // With expiry 1000: at now 1500 a request is sent; at now 900 the future is null and get
        // returns the cached response as both fields.
        val future: Future<T>? =  if (now > expiry) {
            executor.submit(request)
        } else null
        return CachedFuture(future, lastResponses, url, lastResponse)
    }

    internal fun <T : Response> submitIfRequired(
            request: FishnetRequest<T>,
            allParams: Map<String, Any?>,
            vararg enumValues: LoadingProperties): CachedFuture<T>? {
        val filteredParams = retainSportSpecificParams(sport, allParams)
        if (enumValues.any { filteredParams[it.name] == true }) {
            return submitOrReuse(request)
        }
        return null
    }


}
