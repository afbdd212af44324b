/*
 * Turns the repository's live event stream into lists of updated live events. It keeps only
 * EventsUpdate items, drops any item equal to the one just before it, and maps each remaining item
 * through data with the caller's params.
 */
package biz.cylevik.winline.domain.events.live.usecases

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.live.LiveEvent

import io.reactivex.rxjava3.core.Observable

class ListeningLiveEventUpdates(private val liveRepository: LiveRepository) {

    fun execute(params: Int?): Observable<List<LiveEventUpdated>> {
        return Observable.defer {
            // Each stream from execute tracks its own last emission.
            var lastValue: LiveEvent.EventsUpdate? = null
            liveRepository.listeningEvents()
                .filter { it is LiveEvent.EventsUpdate }
                .cast(LiveEvent.EventsUpdate::class.java)
                .filter {
                    // Compares with equals, so the first update always passes because lastValue
                    // starts null, and a later update equal to the previous one is skipped.
                    val changed = lastValue != it
                    lastValue = it
                    changed
                }
                .map {
                    it.data(params)
                }
        }
    }

}
