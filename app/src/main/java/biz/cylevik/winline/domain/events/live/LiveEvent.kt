/*
 * Models the messages of a live data stream as a closed set of cases, from StartDataParsed through
 * per-kind changes to an EndData batch. Cases that carry sport-tagged pairs offer filter methods
 * in which a null sport id means every sport. EndData bundles every change kind and forwards its
 * update and line queries to its optional EventsUpdate and LinesReceived.
 */
package biz.cylevik.winline.domain.events.live

import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.RemovedLine

sealed class LiveEvent {

    object StartDataParsed: LiveEvent()

    class EventsReceived(val events: List<Event>): LiveEvent()

    class NeedRemovingEvents(val eventIds: List<Int>): LiveEvent()

    class NeedRemovingLines(val lines: List<RemovedLine>): LiveEvent()

    /**
     * Each pair holds a sport id and the update for it; on [(1,a),(2,b)], data(1) returns [a] and
     * data(null) returns [a,b].
     */
    class EventsUpdate(private val list: List<Pair<Int, LiveEventUpdated>>): LiveEvent() {
        fun data(sportId: Int?): List<LiveEventUpdated> =
            list.filter { (sportId == null) || (it.first == sportId) }.map { it.second }

    }

    class LinesReceived(private val list: List<Pair<Int, Line>>): LiveEvent() {
        fun lines(sportId: Int?): List<Line> = list.filter {
                (sportId == null) || (it.first == sportId)
            }.map { it.second }
    }

    class EndData(
        val championships: List<Championship> = emptyList(),
        val newEvents: List<Event> = emptyList(),
        val removedLines: List<RemovedLine> = emptyList(),
        val removedEvents: List<Int> = emptyList(),
        val updatedEvents: EventsUpdate? = null,
        val newLines: LinesReceived? = null,
        val sportsRemoved: List<Int> = emptyList()
    ): LiveEvent() {

        fun newChampionships(sportId: Int?): List<Championship> =
            if (sportId == null) championships
            else championships.filter { it.sportId == sportId }

        fun eventsReceived(sportId: Int?): List<Event> =
            if (sportId == null) newEvents
            else newEvents.filter {it.sportId == sportId}

        /**
         * An empty id list returns all new events rather than none.
         */
        fun eventsReceived(sportIds: List<Int>): List<Event> =
            if (sportIds.isEmpty()) newEvents
            else newEvents.filter { it.sportId in sportIds }

        fun needRemovingEvents(): List<Int> = removedEvents

        fun needRemovingLines(): List<RemovedLine> = removedLines

        /**
         * A missing updates block yields an empty list, so callers need no null check.
         */
        fun eventsUpdates(sportId: Int?): List<LiveEventUpdated> =
            updatedEvents?.data(sportId) ?: emptyList()

        fun linesReceived(sportId: Int?): List<Line> = newLines?.lines(sportId) ?: emptyList()

    }

}
