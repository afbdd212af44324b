/*
 * Saves one bet to the coupon through the repository and logs an "Add_To_Bet_Slip" analytics
 * event.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.core.Completable

class SaveBet(
    private val couponRepository: CouponRepository
) {

    fun execute(params: BetsInCouponPresenter.SaveOrRemoveParams): Completable {
        // The event is sent when execute is called, before anyone subscribes, so it is logged even
        // if the save later fails. Source is "event.popular" from event details with isPopular
        // true, "event" for other event-detail cases, including a null isPopular, and "list" from
        // anywhere else.
        AnalyticsUtils.reportEvent(
            name = "Add_To_Bet_Slip",
            params = mapOf("Source" to if(params.from==BetsInCouponPresenter.NavigationFrom.EVENT_DETAILED) if(params.bet.isPopular == true) "event.popular" else "event" else "list")
        )
        return couponRepository.saveBet(params.bet)
    }

}
