/*
 * Keeps fact lists per event id in memory and loads facts from a URL built from the event id.
 * loadFacts never writes the cache, so callers store results themselves with setFactsByEventId.
 */
package biz.cylevik.winline.data.facts

import androidx.collection.ArrayMap

import biz.cylevik.winline.data.network.responses.favourite_team.FactResponse
import biz.cylevik.winline.data.network.responses.favourite_team.FactsResponse
import biz.cylevik.winline.data.network.services.EventFactsService

import io.reactivex.rxjava3.core.Single

class EventFactsRepository(private val eventFactsService: EventFactsService) {

    private val eventsMap = ArrayMap<Int, List<FactResponse>>()

    /**
     * An id that was never stored gives an empty list, not null.
     */
    fun getFactsByEventId(eventId: Int): List<FactResponse> {
        return eventsMap.get(eventId) ?: emptyList()
    }

    fun setFactsByEventId(eventId: Int, list: List<FactResponse>){
        // Replaces any list stored earlier for the same id.
        eventsMap[eventId] = list
    }

    companion object {
        private const val FACTS_URL = "https://sportsbook.example/api/static-data/events/"
    }

    fun loadFacts(eventId: Int): Single<FactsResponse> {
        // Event id 42 gives ".../events/42".
        val factsUrl = FACTS_URL + (eventId).toString()
        return eventFactsService.loadFacts(factsUrl)
    }
}
