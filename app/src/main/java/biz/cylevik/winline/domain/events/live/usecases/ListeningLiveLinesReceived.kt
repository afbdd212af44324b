/*
 * Turns the live-event stream into line lists. It keeps only LinesReceived, skips one equal to its
 * predecessor, and extracts lines using the execute parameter.
 */
package biz.cylevik.winline.domain.events.live.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.live.LiveDataSource
import biz.cylevik.winline.domain.events.live.LiveEvent
import io.reactivex.Observable

class ListeningLiveLinesReceived(
    private val liveDataSource: LiveDataSource
) : ObservableUseCase<List<Line>, Int?>() {

    /**
     * Shared by every subscription made through this instance and never reset, so a fresh
     * subscription can drop its first event if it equals the last one seen earlier.
     */
    private var lastLinesReceived: LiveEvent.LinesReceived? = null

    override fun execute(params: Int?): Observable<List<Line>> {
        return liveDataSource.listeningEvents()
            .filter { it is LiveEvent.LinesReceived }
            .cast(LiveEvent.LinesReceived::class.java)
            .filter {
                val result = it != lastLinesReceived
                lastLinesReceived = it
                result
            }.map { it.lines(params) }
    }
}
