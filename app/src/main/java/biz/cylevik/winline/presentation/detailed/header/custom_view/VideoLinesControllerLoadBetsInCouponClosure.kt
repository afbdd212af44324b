/*
 * Flat-map step that ignores the LoadedBetsToCoupon value it receives and emits the presenter's
 * loadedBets as a Single. The incoming signal only triggers the read, so the list reflects the
 * presenter's state at the moment apply runs.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class VideoLinesControllerLoadBetsInCouponClosure(
    private val betsInCouponPresenter: BetsInCouponPresenter
) : Function<BetsInCouponPresenter.LoadedBetsToCoupon, SingleSource<out List<BetInCoupon>>> {
    override fun apply(it: BetsInCouponPresenter.LoadedBetsToCoupon): SingleSource<out List<BetInCoupon>> {
        return Single.just(betsInCouponPresenter.loadedBets)
    }
}
