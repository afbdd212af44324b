/*
 * Loads the coupon's saved bets, then hands them to the repository to be moved to live. For each
 * bet whose event is found in LiveDataStore, it builds one move request carrying the live source,
 * outright flag and current lines. The list emitted comes from moveBetInCouponToLive, not straight
 * from loadBets.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.events.live.LiveDataStore
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.coupon.models.MoveBetToLiveParams
import io.reactivex.rxjava3.core.Single
import java.util.LinkedList

class LoadBets (
    private val couponRepository: CouponRepository
) {

    fun execute(): Single<List<BetInCoupon>> {
        return couponRepository.loadBets()
            .flatMap { updateLoadedBetsToLive(it) }
    }


    /**
     * Bets whose event is not in LiveDataStore add no request, so with no live events the
     * repository gets an empty list. Every request built here has isLive set to true.
     */
    private fun updateLoadedBetsToLive(betsInCoupon: List<BetInCoupon>): Single<List<BetInCoupon>> {
        val param = LinkedList<MoveBetToLiveParams>()
        betsInCoupon.forEach {
            val event = LiveDataStore.getEvent(it.eventId)
            if (event != null) {
                val lines = LiveDataStore.linesByEventId(it.eventId)
                param.add(
                    MoveBetToLiveParams(
                        eventId = event.id,
                        isLive = true,
                        sourceType = event.sourceType,
                        lines = lines.map { it.toModel() },
                        isLiveOutright = event.isLiveOutright
                    )
                )
            }
        }
        // The loaded list itself is not passed on; only the requests built above reach the
        // repository.
        return couponRepository.moveBetInCouponToLive(param)
    }


}
