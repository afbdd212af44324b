/*
 * Declares the prematch data operations the use cases call: continuous streams of prematch events,
 * one-shot Single lookups by id sets or search query, and Observable loads of championships,
 * events, expanded lines and props.
 */
package biz.cylevik.winline.domain.events.prematch

import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.PropsLine
import biz.cylevik.winline.domain.favourite.EventItem
import io.reactivex.Observable
import io.reactivex.Single

interface PrematchDataSource {
    fun listeningEvents(): Observable<PrematchEvent>
    fun listeningStartData(): Observable<PrematchEvent.StartDataParsed>

    fun loadChampionships(sportId: Int? = null): Observable<List<Championship>>
    /**
     * LoadPrematchEvent forwards its needWaitDetailedData flag here; other callers get false by
     * default.
     */
    fun loadEvent(eventId: Int, needWaitingDetailedData: Boolean = false): Single<Event>
    fun loadEvents(eventIds: Set<Int>): Single<List<Event>>
    fun loadChampionshipsByIds(ids: Set<Int>): Single<List<Championship>>
    /**
     * Maps championship ids to EventItem values rather than to Event objects.
     */
    fun loadEventIdsByChampIds(ids: Set<Int>): Single<List<EventItem>>
    fun searchTeams(query: String): Single<List<Event>>

    fun loadMainChampionships(): Observable<List<Championship>>
    fun loadMainEvents(): Observable<List<Event>>

    fun enableExpandedLinesForEvent(eventId: Int): Observable<PrematchEvent.DetailedEndData>

    fun requestPropsForEvent(eventId: Int): Observable<List<PropsLine>>


}
