/*
 * Turns the live-event stream into lists of removed event ids. Only NeedRemovingEvents pass, and
 * one equal to the event seen just before it is dropped.
 */
package biz.cylevik.winline.domain.events.live.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.events.live.LiveDataSource
import biz.cylevik.winline.domain.events.live.LiveEvent
import io.reactivex.Observable

class ListeningLiveEventsRemoved(
    private val liveDataSource: LiveDataSource
) : ObservableUseCase<List<Int>, Int?>() {

    /**
     * This belongs to the use case instance rather than to a subscription. A new execute call
     * compares its first event against the last one seen by any earlier subscription.
     */
    private var lastValue: LiveEvent.NeedRemovingEvents? = null

    override fun execute(params: Int?): Observable<List<Int>> {
        return liveDataSource.listeningEvents()
            .filter { it is LiveEvent.NeedRemovingEvents }
            .cast(LiveEvent.NeedRemovingEvents::class.java)
            .filter {
                // Example: A, A, B emits A and B; A, B, A emits all three, because only
                // consecutive repeats are dropped.
                val result = it != lastValue
                lastValue = it
                result
            }.map { it.eventIds }
    }
}
