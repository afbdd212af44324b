/*
 * Supplies a factory for odds requests that return only odds not yet served. Each call blocks on a
 * bet request for the given offset and sport id, then checks every odd against
 * dataSource.servedOddsCache, which is shared across calls. For example, a first call seeing A and
 * B returns both, and a later call seeing A, B and C returns only C.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.request.ContestsOddsRequest
import ag.sportradar.sdk.core.response.ContestsOddsResponse
import ag.sportradar.sdk.fishnet.request.FishnetBetGetRequest

internal class FishnetDataSourceGetOddsForDayDeltaResponseClosure2(
    private val dataSource: FishnetDataSource,
    private val offset: Int,
    private val resolvedSportId: Long?,
) : () -> ContestsOddsRequest {
    override fun invoke(): ContestsOddsRequest {
        return object : ContestsOddsRequest {
            override fun call(): ContestsOddsResponse {
                val odds =
                    dataSource.executor
                        .submit(
                            FishnetBetGetRequest(
                                offset,
                                resolvedSportId,
                                dataSource.fishnetConfig,
                            ),
                        ).get()

                // The LinkedHashMap copy keeps the contests in the order the bet response gave
                // them.
                val originalMap = LinkedHashMap(odds.contestsOdds)
                // Keeps only odds not served yet and marks them as served
                val deltaMap =
                    originalMap.mapValues { (_, value) ->
                        value.filter { o -> !dataSource.servedOddsCache.containsKey(o) }
                            .also { delta -> delta.forEach { o -> dataSource.servedOddsCache.put(o, true) } }
                    }

                // Odds are marked as served before this response is returned. Contests left with
                // no new odds are dropped, and a missing expiry becomes 0.
                return ContestsOddsResponse(
                    deltaMap.filter { (_, value) -> value.isNotEmpty() },
                    odds.expiryTimestamp ?: 0L,
                )
            }
        }
    }
}
