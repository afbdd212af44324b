/*
 * Caches prematch events grouped by championship id, with a sorted set of main events and a store
 * of removed events. Every id-based lookup, update and removal first resolves the championship
 * through PrematchEventIdChampIdMapHolder, which put fills. Partial updates copy a stored event,
 * overlay the new fields and re-enter through put. remove moves an event into the removed store.
 */
package biz.cylevik.winline.data.events.prematch

import biz.cylevik.base.extension.toValuesList
import biz.cylevik.winline.data.events.live.MainEventsDataHelper
import biz.cylevik.winline.data.network.responses.prematch.EventTimeUpdatingResponse
import biz.cylevik.winline.data.network.responses.prematch.NewEventResponse
import biz.cylevik.winline.data.network.responses.prematch.UpdatingEventResponse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet

object PrematchEventsDataHolder {

    /**
     * Outer key is the championship id, inner key is the event id.
     */
    private val eventsMap = ConcurrentHashMap<Int, ConcurrentHashMap<Int, NewEventResponse>>()
    private val removedEventsMap = ConcurrentHashMap<Int, ConcurrentHashMap<Int, NewEventResponse>>()
    /**
     * Ordering and duplicates follow NewEventResponse's comparison, not the event id.
     */
    private val mainEvents = ConcurrentSkipListSet<NewEventResponse>()

    fun put(event: NewEventResponse): NewEventResponse {
        // The bucket is created lazily on the first event for a championship.
        if (eventsMap[event.championshipId] == null) {
            eventsMap[event.championshipId] = ConcurrentHashMap()
        }
        eventsMap[event.championshipId]!![event.id] = event
        if (MainEventsDataHelper.isMainEvent(event.categoryId)) {
            mainEvents.add(event)
        }

        // Without this mapping, getEvent, remove and getRemovedEvent cannot find the event. For
        // championship id 0, the event is stored but stays unreachable by id.
        PrematchEventIdChampIdMapHolder.put(event.id, event.championshipId)
        return event
    }

    fun put(event: EventTimeUpdatingResponse): NewEventResponse? {
        // Applies only to an already known event and returns null otherwise. The copy carries the
        // new date.
        return getEvent(event.id)?.let {
            // championshipId is set again on the copy so that put places it in the same bucket.
            put(it.copy(date = event.date).apply { this.championshipId = it.championshipId })
        }
    }

    /**
     * Overwrites the listed fields of a known event and returns the stored copy, or null if the id
     * is unknown. props is taken from the update's sample.
     */
    fun put(event: UpdatingEventResponse): NewEventResponse? {
        val existingEvent = getEvent(event.id)
        return if (existingEvent != null) {
            put(
                existingEvent.copy(
                    radarId = event.radarId,
                    sourceId = event.sourceId,
                    sourceType = event.sourceType,
                    categoryId = event.categoryId,
                    willBeLive = event.willBeLive,
                    props = event.sample,
                    cardNum = event.cardNum,
                    channelIds = event.channelIds,
                    date = event.date,
                    linesCount = event.linesCount,
                    noExpress = event.noExpress,
                    firstPlayer = event.firstPlayer,
                    secondPlayer = event.secondPlayer
                ).apply {
                    this.championshipId = existingEvent.championshipId
                }
            )
        } else {
            null
        }
    }

    fun allEvents(): List<NewEventResponse> {
        val allEvents = mutableListOf<NewEventResponse>()
        // Flattens all buckets into a new list. Order follows map iteration.
        eventsMap.toValuesList().forEach {
            allEvents.addAll(it.values)
        }
        return allEvents
    }

    fun listByChampionshipId(id: Int): List<NewEventResponse> {
        eventsMap[id]?.let {
            return it.toValuesList()
        }
        return emptyList()
    }

    fun getEvent(eventId: Int): NewEventResponse? {
        val champId = PrematchEventIdChampIdMapHolder.get(eventId)
        return if (champId != null) {
            eventsMap[champId]?.get(eventId)
        } else null
    }

    fun remove(eventId: Int) {
        val champId = PrematchEventIdChampIdMapHolder.get(eventId)
        if (champId != null) {
            // The id mapping is kept after removal, so getRemovedEvent and removeRemovedEvent can
            // still resolve the championship.
            val removedEvent = eventsMap[champId]?.remove(eventId)
            saveRemovedEvent(removedEvent, champId, eventId)
            // Main events are found by a linear scan on id, because the set is ordered by
            // comparison.
            mainEvents
                .firstOrNull { it.id == eventId }
                ?.let {
                    mainEvents.remove(it)
                }
        }
    }

    private fun saveRemovedEvent(removedEvent: NewEventResponse?, champId: Int, eventId: Int) {
        if (removedEvent != null) {
            if (removedEventsMap[champId] == null) {
                removedEventsMap[champId] = ConcurrentHashMap()
            }
            removedEventsMap[champId]!![eventId] = removedEvent
        }
    }

    fun getRemovedEvent(eventId: Int): NewEventResponse? {
        val champId = PrematchEventIdChampIdMapHolder.get(eventId)
        return if (champId != null) {
            removedEventsMap[champId]?.get(eventId)
        } else null
    }

    fun removeRemovedEvent(eventId: Int) {
        val champId = PrematchEventIdChampIdMapHolder.get(eventId)
        if (champId != null) {
            removedEventsMap[champId]?.remove(eventId)
        }
    }

    fun search(query: String): List<NewEventResponse> {
        val result = mutableListOf<NewEventResponse>()
        // A blank query returns an empty list. Otherwise it keeps events whose first or second
        // player name contains the query, ignoring case.
        if (query.isNotBlank()) {
            eventsMap.forEach { (_, events) ->
                events.forEach { (_, event) ->
                    val firstPlayer = event.firstPlayer
                    val secondPlayer = event.secondPlayer

                    if (firstPlayer.contains(query, true) ||
                            secondPlayer.contains(query, true)) {
                        result.add(event)
                    }
                }
            }
        }
        return result
    }

    /**
     * Leaves removedEventsMap and the event-to-championship mapping untouched. Those have to be
     * cleared separately.
     */
    fun clear() {
        mainEvents.clear()
        eventsMap.clear()
    }
}
