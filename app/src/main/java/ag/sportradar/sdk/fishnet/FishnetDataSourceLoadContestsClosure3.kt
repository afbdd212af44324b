package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.request.ContestsEventsRequest
import ag.sportradar.sdk.core.response.ContestsEventsResponse
import ag.sportradar.sdk.fishnet.request.motorsport.FishnetStageDayRequest

/**
 * Loads the stage day contests for the given sport, each without events.
 *
 * @property source DataSource with the properties needed for the stage day request.
 */
class FishnetDataSourceLoadContestsClosure3<C : Contest<*, *, *, *>>(private val source: FishnetDataSource, private val sport: Sport<*, *, *, *, *>, private val dayOffset: Int) : ContestsEventsRequest<C> {

    /**
     * Submits the stage day request to the shared executor and waits on get, so the caller's
     * thread is held until the request finishes.
     */
    override fun call(): ContestsEventsResponse<C> {
        val response =
            source.executor.submit(FishnetStageDayRequest(sport, dayOffset, source.fishnetConfig, source.modelResolver, source.environment)).get()
        // Each stage becomes a contest with an empty event list, and a null response or null stage
        // list gives an empty map.
        val stageEvents =
            (response?.stageEvents?.map {
                it to listOf<Event<*>>()
            }?.toMap() ?: mapOf()) as Map<C, List<Event<*>>>
        // A missing response falls back to an expiry of 0 rather than failing.
        val expiryTimestamp = (response?.expiryTimestamp ?: 0L)
        return ContestsEventsResponse(stageEvents, expiryTimestamp)
    }
}
