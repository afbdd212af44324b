/*
 * When prematch events are updated, this re-enables lines for the affected events. It sends a
 * command for the currently open event if that event was updated. It also sends one for each
 * coupon bet whose event was updated, whose line is extended, and which is not the open event. The
 * commands are sent synchronously inside flatMapCompletable, and the returned Completable
 * completes immediately after them.
 */
package biz.cylevik.winline.domain.events.prematch.usecases

import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.PrematchEventUpdated
import io.reactivex.rxjava3.core.Completable

class UpdateEventPlusEventsAfterUpdatePrematch(
    private val prematchRepository: PrematchRepository,
    private val couponRepository: CouponRepository,
) {

    fun execute(params: Params): Completable {
        val updatesEventIds = params.eventUpdateds.map { it.id }
        return couponRepository.loadBets()
            .flatMapCompletable {
                val currentOpenEventId = prematchRepository.currentOpenEventId
                if (updatesEventIds.contains(currentOpenEventId)) {
                    prematchRepository.sendCommandEnableLinesForEvent(currentOpenEventId)
                }
                it.forEach { bet ->
                    if (updatesEventIds.contains(bet.eventId) &&
                        bet.line?.isExtended == true &&
                        currentOpenEventId != bet.eventId
                    ) {
                        prematchRepository.sendCommandEnableLinesForEvent(bet.eventId)
                    }
                }
                Completable.complete()
            }
    }

    class Params(
        val eventUpdateds: List<PrematchEventUpdated>
    )
}
