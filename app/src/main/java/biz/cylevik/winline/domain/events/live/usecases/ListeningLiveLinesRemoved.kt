/*
 * Turns the live-event stream into lists of removed lines. It keeps only NeedRemovingLines and
 * drops any event equal to the one received immediately before.
 */
package biz.cylevik.winline.domain.events.live.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.events.live.LiveDataSource
import biz.cylevik.winline.domain.events.live.LiveEvent
import io.reactivex.Observable

class ListeningLiveLinesRemoved(
    private val liveDataSource: LiveDataSource
) : ObservableUseCase<List<RemovedLine>, Int?>() {

    /**
     * Lives on the instance, so every subscription created by execute reads and overwrites the
     * same previous event.
     */
    private var lastLineRemovedEvent: LiveEvent.NeedRemovingLines? = null

    /**
     * params is ignored here, unlike ListeningLiveLinesReceived, which passes it to lines().
     */
    override fun execute(params: Int?): Observable<List<RemovedLine>> {
        return liveDataSource.listeningEvents()
            .filter { it is LiveEvent.NeedRemovingLines }
            .cast(LiveEvent.NeedRemovingLines::class.java)
            .filter {
                // Example: events X, X, Y emit X's lines and then Y's; the second X is dropped.
                val result = it != lastLineRemovedEvent
                lastLineRemovedEvent = it
                result
            }.map { it.lines }
    }
}
