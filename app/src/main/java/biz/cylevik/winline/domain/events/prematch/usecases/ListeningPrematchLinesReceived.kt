/*
 * Emits lists of newly received prematch lines from LinesReceived messages on the shared prematch
 * stream, skipping any message that equals the one before it.
 */
package biz.cylevik.winline.domain.events.prematch.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import biz.cylevik.winline.domain.events.prematch.PrematchEvent

import io.reactivex.Observable

class ListeningPrematchLinesReceived(private val prematchDataSource: PrematchDataSource) : ObservableUseCase<List<Line>, Void?>() {
    /**
     * Starts null, so the first LinesReceived always passes; because it is a field, it persists
     * across execute calls.
     */
    private var lastLinesReceived: PrematchEvent.LinesReceived? = null

    override fun execute(params: Void?): Observable<List<Line>> {
        return prematchDataSource.listeningEvents()
                .filter { it is PrematchEvent.LinesReceived }
                .cast(PrematchEvent.LinesReceived::class.java)
                .filter {
                    val changed = it != lastLinesReceived
                    lastLinesReceived = it
                    changed
                }
                .map { it.items }
    }
}
