/*
 * Loads a map of UFC event responses, keyed by string, from a remote JSON resource. If the first
 * address fails or takes over 20 seconds, it tries a second address. getUfcEventsMap serves the
 * in-memory cache unless fromApi is true or nothing is cached yet, and turns a failure at both
 * addresses into an empty map. updateUfcData only refreshes that shared cache field.
 */
package biz.cylevik.winline.data.ufc

import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.responses.ufc.UfcEventsResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

class UfcEventsRepository {

    private val ufcEventsService: UfcEventsService = RestApi.createService(UfcEventsService::class.java)
    private var ufcEventsResponseCache: Map<String, UfcEventsResponse>? = null

    fun getUfcEventsMap(fromApi: Boolean): Single<Map<String, UfcEventsResponse>> {
        // If fromApi is false but nothing is cached yet, result is still null, so the request goes
        // to the network.
        var result = if (fromApi) null else ufcEventsResponseCache
        return if (result != null) {
            Single.just(result)
        } else {
            var loadFirst = ufcEventsService.getUfcEventsMap(LOAD_UFC)
                .timeout(20L, TimeUnit.SECONDS)

            // on failure, fall back to the second address
            loadFirst
                .onErrorResumeNext {
                    ufcEventsService.getUfcEventsMap(LOAD_UFC_NEW)
                        .timeout(20L, TimeUnit.SECONDS)
                }
                .map {
                    // The empty fallback map is added after this step, so it is never written to
                    // the cache.
                    ufcEventsResponseCache = it
                    it
                }
                .onErrorReturnItem(emptyMap())
        }
    }

    /**
     * Unlike getUfcEventsMap, errors from both addresses reach the caller; as there, the cache
     * stays unchanged.
     */
    fun updateUfcData(): Completable {
        val loadFirst = ufcEventsService.getUfcEventsMap(LOAD_UFC)
            .timeout(20L, TimeUnit.SECONDS)

        return loadFirst
            .onErrorResumeNext {
                ufcEventsService.getUfcEventsMap(LOAD_UFC_NEW)
                    .timeout(20L, TimeUnit.SECONDS)
            }
            .map {
                ufcEventsResponseCache = it
            }
            .ignoreElement()
    }

    companion object {
        private const val LOAD_UFC: String =
            "https://betting.example/resources/images/test/ufc-events.json"
        private const val LOAD_UFC_NEW: String =
            "https://mapp.betting.example/resources/images/test/ufc-events.json"

        var ufc_test_enable: Boolean = false
    }
}
