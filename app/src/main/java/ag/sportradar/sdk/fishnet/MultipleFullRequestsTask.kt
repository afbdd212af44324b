package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.request.ContestsEventsRequest
import ag.sportradar.sdk.core.response.ContestsEventsResponse
import ag.sportradar.sdk.fishnet.request.FishnetFullFeedRequest
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne

/**
 * Loads the full feed contests for the filtered sports and adds the stage day contests
 * when no filter is given or the filter contains Formula One.
 *
 * @property factory Factory holding the data source, day offset and sports filter.
 */
class MultipleFullRequestsTask(private val factory: FishnetDataSourceLoadContestsMultipleFullRequestsClosure2) : ContestsEventsRequest<Contest<*, *, *, *>> {

    /**
     * Merges the full feed with the stage day contests and keeps the earliest expiry, so the
     * merged result is refreshed when either part expires.
     */
    override fun call(): ContestsEventsResponse<Contest<*, *, *, *>> {
        val expiryTimestamp = mutableListOf<Long?>()
        val eventsMap = mutableMapOf<Contest<*, *, *, *>, List<Event<*>>>()
        val source = factory.source
        val sports = factory.sportsFilter

        // Blocks until the full feed request completes on the shared executor.
        val response = source.executor.submit(FishnetFullFeedRequest<Contest<*, *, *, *>>(factory.dayOffset, sports, source.fishnetConfig, source.modelResolver, source.environment)).get()

        expiryTimestamp.add(response.expiryTimestamp)
        eventsMap.putAll(response.contestEvents)
        // A null filter compares as null != false, so the stage day is merged; it is skipped only
        // when a filter is given without Formula One.
        if ((sports?.contains(FormulaOne) != false)) {
            val stageDayResponse = source.getStageDayIfNecessary(factory.dayOffset)
            expiryTimestamp.add(stageDayResponse.expiryTimestamp)
            // putAll is applied after the full feed, so a stage day entry replaces a full feed
            // entry for an equal contest key.
            eventsMap.putAll(stageDayResponse.value as Map<Contest<*, *, *, *>, List<Event<*>>>)
        }

        // Nulls are dropped before taking the minimum. For example, expiries 500 and 300 give 300,
        // and if no expiry is known the result is 0.
        val time = expiryTimestamp.filterNotNull().minOrNull()
        return ContestsEventsResponse(eventsMap, time ?: 0)
    }
}
