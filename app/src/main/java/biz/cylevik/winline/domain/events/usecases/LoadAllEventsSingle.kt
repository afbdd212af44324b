/*
 * Waits for the first emission of the prematch event-start stream, then returns live events
 * followed by prematch events in one list. It fails if that stream completes without emitting.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.Event
import io.reactivex.rxjava3.core.Single

class LoadAllEventsSingle(
    private val liveRepository: LiveRepository,
    private val prematchRepository: PrematchRepository,
) {


    fun execute(): Single<List<Event>> {
        return prematchRepository.listeningForEventStartData().firstOrError().map {
            val list = mutableListOf<Event>()
            list.addAll(liveRepository.loadAllEventsAsList())
            list.addAll(prematchRepository.loadAllEventsAsList())
            list
        }
    }

}
