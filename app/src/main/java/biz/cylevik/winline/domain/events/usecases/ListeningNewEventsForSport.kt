/*
 * Merges two feeds into one stream of event lists, one from the live source and one from the
 * prematch source. From each feed it keeps only the EventsReceived messages and drops every other
 * message type. Lists from the two sources interleave in whatever order they arrive, and under
 * RxJava merge an error from either source ends the combined stream.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.LiveDataSource
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import biz.cylevik.winline.domain.events.prematch.PrematchEvent
import io.reactivex.Observable

class ListeningNewEventsForSport(
        private val liveDataSource: LiveDataSource,
        private val prematchDataSource: PrematchDataSource
) : ObservableUseCase<List<Event>, ListeningNewEventsForSport.Params>() {

    /**
     * The cast cannot fail, because the filter before it lets through only EventsReceived
     * instances.
     */
    override fun execute(params: Params): Observable<List<Event>> =
        Observable.merge(
                liveDataSource.listeningEvents().filter { e -> e is LiveEvent.EventsReceived }
                        .cast(LiveEvent.EventsReceived::class.java).map { e -> e.events },
                prematchDataSource.listeningEvents().filter { e -> e is PrematchEvent.EventsReceived }
                        .cast(PrematchEvent.EventsReceived::class.java).map { e -> e.events }
        )

    class Params(val sportId: Int)
}
