package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.request.ContestsEventsRequest
import ag.sportradar.sdk.core.response.ContestsEventsResponse

/**
 * Request that returns the stage day contests of the data source for the given day offset.
 *
 * @property source DataSource providing the stage day contests.
 */
class FishnetDataSourceLoadContestsClosure2<C : Contest<*, *, *, *>>(
    private val source: FishnetDataSource,
    private val dayOffset: Int
) : ContestsEventsRequest<C> {
    /**
     * Delegates to the data source, which decides whether the stage day must be fetched again.
     */
    override fun call(): ContestsEventsResponse<C> {
        val response = source.getStageDayIfNecessary(dayOffset)
        // The cast is unchecked because of erasure, so a wrong element type only fails later when
        // a caller reads an entry.
        return ContestsEventsResponse(response.value as Map<C, List<Event<*>>>, response.expiryTimestamp)
    }
}
