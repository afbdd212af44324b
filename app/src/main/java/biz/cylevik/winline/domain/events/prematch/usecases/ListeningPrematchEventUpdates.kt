/*
 * Turns the shared prematch event stream into a stream of event update lists. It keeps only
 * EventsUpdate messages and drops any message that equals the one just before it.
 */
package biz.cylevik.winline.domain.events.prematch.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.events.EventUpdated
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import biz.cylevik.winline.domain.events.prematch.PrematchEvent

import io.reactivex.Observable

class ListeningPrematchEventUpdates(private val prematchDataSource: PrematchDataSource) : ObservableUseCase<List<EventUpdated>, ListeningPrematchEventUpdates.Params>() {
    /**
     * Held on the use case, not per subscription, so the last seen update carries over between
     * execute calls and between subscribers.
     */
    private var lastValue: PrematchEvent.EventsUpdate? = null

    override fun execute(params: Params): Observable<List<EventUpdated>> {
        return prematchDataSource.listeningEvents()
                .filter { it is PrematchEvent.EventsUpdate }
                .cast(PrematchEvent.EventsUpdate::class.java)
                .filter {
                    val changed = lastValue != it
                    lastValue = it
                    changed
                }
                .map { it.items }
    }

    class Params(val sportId: Int)
}
