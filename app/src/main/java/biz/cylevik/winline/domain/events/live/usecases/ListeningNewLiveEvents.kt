/*
 * Turns the live event stream into non-empty event lists, keeping one sport's events when a sport
 * id is given and all events otherwise.
 */
package biz.cylevik.winline.domain.events.live.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.LiveDataSource
import biz.cylevik.winline.domain.events.live.LiveEvent
import io.reactivex.Observable

class ListeningNewLiveEvents (
        private val liveDataSource: LiveDataSource
): ObservableUseCase<List<Event>, Int?>() {

    override fun execute(params: Int?): Observable<List<Event>> {
        return liveDataSource.listeningEvents()
                .filter { it is LiveEvent.EventsReceived }
                .cast(LiveEvent.EventsReceived::class.java)
                .map {
                    // With params 7, a batch of sports 7, 7, 3 yields two events; an empty result
                    // is dropped by the next filter.
                    if (params == null) it.events else it.events.filter { event -> event.sportId == params }
                }
                .filter{ it.isNotEmpty()}
    }
}
