/*
 * Declares the live-events source: one stream of LiveEvent updates plus reactive queries for
 * championships, events and team search.
 */
package biz.cylevik.winline.domain.events.live

import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.favourite.EventItem
import io.reactivex.Observable
import io.reactivex.Single

interface LiveDataSource {
    /**
     * Each listening use case in this package subscribes here and keeps only one LiveEvent
     * subtype.
     */
    fun listeningEvents(): Observable<LiveEvent>
    /**
     * sportId defaults to null, so callers may omit it.
     */
    fun loadChampionships(sportId: Int? = null): Observable<List<Championship>>
    fun loadChampionshipsByIds(ids: Set<Int>): Single<List<Championship>>

    fun loadEventIdsByChampIds(ids: Set<Int>): Single<List<EventItem>>
    fun loadEvents(eventIds: Set<Int>): Single<List<Event>>

    fun loadEvent(eventId: Int): Single<Event>

    fun loadMainEvents(): Observable<List<Event>>

    fun searchTeams(query: String): Single<List<Event>>
}
