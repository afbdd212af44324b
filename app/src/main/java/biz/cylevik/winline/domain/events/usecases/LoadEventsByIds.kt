/*
 * Fetches events for a set of ids from both the prematch and live repositories and joins the two
 * results into one list.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.Event
import io.reactivex.rxjava3.core.Single

class LoadEventsByIds(
    private val prematchRepository: PrematchRepository,
    private val liveRepository: LiveRepository,
) {
    fun execute(ids: Set<Int>): Single<List<Event>> {
        // The zip waits for both loads, and an error from either fails the whole result.
        return Single.zip(
            prematchRepository.loadEvents(ids),
            liveRepository.loadEvents(ids)
        ) { prematchEvents, liveEvents ->
            val list = arrayListOf<Event>()
            // Prematch events precede live ones; nothing is deduplicated, so an event returned by
            // both repositories appears twice.
            list.addAll(prematchEvents)
            list.addAll(liveEvents)
            list
        }
    }
}
