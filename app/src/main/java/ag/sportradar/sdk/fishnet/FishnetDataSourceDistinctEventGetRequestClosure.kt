/*
 * Builds the events answer for a ContestsEventsRequest by merging a Fishnet event request with
 * Formula One race days. The Fishnet request runs on the data source's executor, and call blocks
 * until it finishes. Its events pass through the shared servedEventsCache, so a later call skips
 * events already returned. Race days are added afterwards without going through that cache. The
 * response expiry is the earliest of the collected timestamps.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.request.ContestsEventsRequest
import ag.sportradar.sdk.core.response.ContestsEventsResponse
import ag.sportradar.sdk.fishnet.request.FishnetEventGetRequest
import ag.sportradar.sdk.sports.model.motorsport.isOneOfMotosports
import ag.sportradar.sdk.sports.model.motorsport.formulaone.isFormulaOne

class FishnetDataSourceDistinctEventGetRequestClosure(private val dataSource: FishnetDataSource, private val sportsFilter: Array<Sport<*, *, *, *, *>>?) : ContestsEventsRequest<Contest<*, *, *, *>> {
    override fun call(): ContestsEventsResponse<Contest<*, *, *, *>> {
        val map = mutableMapOf<Contest<*, *, *, *>, List<Event<*>>>()
        val expiryList = mutableListOf<Long?>()
        // A null filter means all sports, so the request runs. It is skipped only when every
        // filtered sport is a motorsport, and an empty array also skips it because all on empty is
        // true.
        if (sportsFilter == null || !sportsFilter.all { it.isOneOfMotosports() }) {
            val result = dataSource.executor.submit(FishnetEventGetRequest<Contest<*, *, *, *>>(sportsFilter, dataSource.fishnetConfig, dataSource.modelResolver, dataSource.environment)).get() as ContestsEventsResponse<Contest<*, *, *, *>>
            expiryList.add(result.expiryTimestamp)
            map.putAll(result.contestEvents)
        }
        // Drop events that were already served and remember the new ones, contest by contest
        val fishnetEventsWithContestsCached = map.map {
            val newEvents = it.value.filter { e -> !dataSource.servedEventsCache.containsKey(e) }
            newEvents.forEach { event -> dataSource.servedEventsCache.put(event, true) }
            it.key to newEvents
        }
        // Contests left with no new events are dropped completely.
        val fishnetEventsWithContestsFilteredIfNeeded = fishnetEventsWithContestsCached.filter { it.second.isNotEmpty() }.toMap().toMutableMap()
        if (sportsFilter == null || sportsFilter.any { it.isFormulaOne() }) {
            val raceDays = dataSource.getStageDayIfNecessary(0)
            expiryList.add(raceDays.expiryTimestamp)
            fishnetEventsWithContestsFilteredIfNeeded.putAll(raceDays.value as Map<Contest<*, *, *, *>, List<Event<*>>>)
        }
        // Null expiries are ignored and the smallest remaining one wins, so expiries 300 and 120
        // give 120.
        val minExpiry = expiryList.filterNotNull().min() ?: 0L
        return ContestsEventsResponse(fishnetEventsWithContestsFilteredIfNeeded, minExpiry)
    }
}
