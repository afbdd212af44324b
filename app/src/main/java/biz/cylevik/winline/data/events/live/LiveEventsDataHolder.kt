/*
 * Holds live events grouped by championship id, plus a separate list of events whose category
 * MainEventsDataHelper marks as main. put registers each event's championship in
 * EventIdChampIdMapHolder, and getEvent and remove rely on that entry to find the event again. An
 * update for an unknown event becomes a new live event when the prematch holder still keeps that
 * event as removed.
 */
package biz.cylevik.winline.data.events.live

import biz.cylevik.base.extension.toValuesList
import biz.cylevik.winline.data.events.prematch.PrematchEventIdChampIdMapHolder
import biz.cylevik.winline.data.events.prematch.PrematchEventsDataHolder
import biz.cylevik.winline.data.network.responses.live.EventUpdatedResponse
import biz.cylevik.winline.data.network.responses.live.NewEventResponse
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.util.concurrent.CopyOnWriteArrayList

object LiveEventsDataHolder {

    private val eventsMap = HashMap<Int, HashMap<Int, NewEventResponse>>() //champId - eventId

    /**
     * Copy-on-write, so listMainEvents and the finds below iterate over a snapshot.
     */
    private val mainEvents = CopyOnWriteArrayList<NewEventResponse>()

    fun put(event: NewEventResponse) {
        val champMap = eventsMap.getOrPut(event.championshipId) { hashMapOf() }
        champMap[event.id] = event
        if (MainEventsDataHelper.isMainEvent(event.categoryId)) {
            // An event with the same id is removed first, so the list ends with this instance.
            mainEvents.find { it.id == event.id }?.let { mainEvents.remove(it) }
            mainEvents.add(event)
        }
        // EventIdChampIdMapHolder skips championship id 0, so an event with that championship is
        // stored here, but getEvent and remove cannot find it in eventsMap.
        EventIdChampIdMapHolder.put(event.id, event.championshipId)
    }

    fun put(eventUpdated: EventUpdatedResponse): EventUpdatedResult? {
        // The live mapping is tried first, and the prematch mapping covers events not yet stored
        // as live.
        val champId = EventIdChampIdMapHolder.get(eventUpdated.id) ?: PrematchEventIdChampIdMapHolder.get(eventUpdated.id)
        if (champId != null) {
            // getOrPut leaves an empty championship map behind even when no event is found
            // afterwards.
            val map = eventsMap.getOrPut(champId) { hashMapOf() }
            val event = map[eventUpdated.id]
            // A known event is updated in place, and the method then returns null.
            if (event != null) {
                event.apply {
                    baseball = eventUpdated.baseball
                    podacha = eventUpdated.podacha
                    redCards1 = eventUpdated.redCards1
                    redCards2 = eventUpdated.redCards2
                    score = eventUpdated.score
                    setScore = eventUpdated.setScore
                    yellowCards1 = eventUpdated.yellowCards1
                    yellowCards2 = eventUpdated.yellowCards2
                    time = eventUpdated.time
                    state = eventUpdated.state
                }
            } else {
                // the event moved from prematch to live: rebuild it from the removed prematch event
                PrematchEventsDataHolder.getRemovedEvent(eventUpdated.id)?.apply {
                    // Inside apply, the unqualified fields are read from the removed prematch
                    // event, while the id and the live state come from the update.
                    val newEventResponse = NewEventResponse()
                    newEventResponse.id = eventUpdated.id
                    newEventResponse.firstPlayer = firstPlayer
                    newEventResponse.secondPlayer = secondPlayer
                    newEventResponse.radarId = radarId
                    newEventResponse.sourceId = sourceId
                    newEventResponse.categoryId = categoryId
                    newEventResponse.cardNum = cardNum
                    newEventResponse.date = date
                    newEventResponse.linesCount = linesCount
                    newEventResponse.channelIds = channelIds
                    newEventResponse.championshipId = championshipId

                    newEventResponse.baseball = eventUpdated.baseball
                    newEventResponse.podacha = eventUpdated.podacha
                    newEventResponse.redCards1 = eventUpdated.redCards1
                    newEventResponse.redCards2 = eventUpdated.redCards2
                    newEventResponse.score = eventUpdated.score
                    newEventResponse.setScore = eventUpdated.setScore
                    newEventResponse.yellowCards1 = eventUpdated.yellowCards1
                    newEventResponse.yellowCards2 = eventUpdated.yellowCards2
                    newEventResponse.time = eventUpdated.time
                    newEventResponse.state = eventUpdated.state

                    // put stores the event, registers its championship and adds it to the main
                    // list when its category qualifies.
                    put(newEventResponse)
                    // Once the removed prematch copy is dropped, the event can be rebuilt from it
                    // only once.
                    PrematchEventsDataHolder.removeRemovedEvent(newEventResponse.id)
                    return EventUpdatedResult(newEventResponse)
                }
            }
        }
        // Also returns null when neither mapping knows the event or prematch has no removed copy.
        return null
    }

    fun listByChampionshipId(id: Int): List<NewEventResponse> {
        return eventsMap[id]?.toValuesList() ?: emptyList()
    }

    fun listMainEvents(): List<NewEventResponse> {
        return mainEvents.toList()
    }

    fun listAllEvents(): List<NewEventResponse> {
        return eventsMap.toValuesList().fold(arrayListOf()) { acc, listEvents: HashMap<Int, NewEventResponse> ->
            acc.also { it.addAll(listEvents.values) }
        }
    }

    fun getEvent(eventId: Int): NewEventResponse? {
        // Only the live mapping is checked, unlike put(eventUpdated), which also falls back to
        // prematch.
        val champId = EventIdChampIdMapHolder.get(eventId)
        return if (champId != null) {
            eventsMap[champId]?.get(eventId)
        } else {
            null
        }
    }

    fun remove(eventId: Int) {
        val champId = EventIdChampIdMapHolder.get(eventId)
        if (champId != null) {
            eventsMap[champId]?.let {
                it[eventId]?.let {
                    LogsUtils.logDeleteEvent(it.id.toString(), it.time)
                }
                it.remove(eventId)
            }
        }
        // The main list is cleaned even when the championship lookup fails, and the event's
        // championship entry is kept.
        mainEvents.find { it.id == eventId }?.let {
            mainEvents.remove(it)
        }
    }

    fun clear() {
        eventsMap.clear()
        mainEvents.clear()
    }

    fun search(query: String): List<NewEventResponse> {
        val matchingEvents = arrayListOf<NewEventResponse>()
        // A blank query returns no events.
        if (query.isBlank()) return matchingEvents
        eventsMap.forEach { (_, events) ->
            events.forEach { (_, event) ->
                val firstPlayer = event.firstPlayer
                val secondPlayer = event.secondPlayer
                // Matches a substring of either player name, ignoring case, e.g. the query "lin"
                // matches a first player "Berlin".
                if (firstPlayer.contains(query, true) || secondPlayer.contains(query, true)) {
                    matchingEvents.add(event)
                }
            }
        }
        return matchingEvents
    }

    /**
     * Carries the event created when an update moves an event from prematch to live.
     */
    class EventUpdatedResult(val newEventResponse: NewEventResponse? = null)
}
