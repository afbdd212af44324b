/*
 * Emits the lines to remove, built by NeedRemovingLines.lines(), for each NeedRemovingLines
 * message on the shared prematch stream that differs from the previous one.
 */
package biz.cylevik.winline.domain.events.prematch.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import biz.cylevik.winline.domain.events.prematch.PrematchEvent

import io.reactivex.Observable

class ListeningPrematchLinesRemoved(private val prematchDataSource: PrematchDataSource) : ObservableUseCase<List<RemovedLine>, Void?>() {
    private var lastValue: PrematchEvent.NeedRemovingLines? = null

    override fun execute(params: Void?): Observable<List<RemovedLine>> {
        return prematchDataSource.listeningEvents()
                .filter { it is PrematchEvent.NeedRemovingLines }
                .cast(PrematchEvent.NeedRemovingLines::class.java)
                .filter {
                    val changed = it != lastValue
                    lastValue = it
                    changed
                }
                .map { it.lines() }
    }
}
