/*
 * Looks an event up by id in the prematch repository, then asks the live repository instead when
 * that result is flagged fake.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.Event
import io.reactivex.rxjava3.core.Single

class LoadEventById(
    private val prematchRepository: PrematchRepository,
    private val liveRepository: LiveRepository
) {
    fun execute(eventId: Int): Single<Event> {
        return prematchRepository.loadEvent(eventId).flatMap {
            // A failed prematch load fails the whole result; no live fallback happens then.
            if (it.isFake) {
                liveRepository.loadEvent(eventId)
            } else {
                Single.just(it)
            }
        }
    }
}
