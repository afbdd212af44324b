/*
 * Emits the ids of prematch events to remove, taken from NeedRemovingEvents messages on the shared
 * prematch stream.
 */
package biz.cylevik.winline.domain.events.prematch.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import biz.cylevik.winline.domain.events.prematch.PrematchEvent

import io.reactivex.Observable

class ListeningPrematchEventsRemoved(private val prematchDataSource: PrematchDataSource) : ObservableUseCase<List<Int>, Void?>() {
    private var lastValue: PrematchEvent.NeedRemovingEvents? = null

    override fun execute(params: Void?): Observable<List<Int>> {
        return prematchDataSource.listeningEvents()
                .filter { it is PrematchEvent.NeedRemovingEvents }
                .cast(PrematchEvent.NeedRemovingEvents::class.java)
                .filter {
                    val changed = it != lastValue
                    lastValue = it
                    changed
                }
                .map { it.eventIds }
    }
}
