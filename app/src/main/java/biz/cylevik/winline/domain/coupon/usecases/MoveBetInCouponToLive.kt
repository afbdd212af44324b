/*
 * Moves coupon bets to live by passing the MoveBetToLiveParams list to CouponDataSource and
 * reducing its result to a Completable, so callers see only completion or failure.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.models.MoveBetToLiveParams
import io.reactivex.Completable

class MoveBetInCouponToLive(private val couponDataSource: CouponDataSource) : CompletableUseCase<MoveBetInCouponToLive.Params>() {

    class Params(val betsToLive: List<MoveBetToLiveParams>)

    override fun execute(params: Params): Completable {
        return couponDataSource.moveBetInCouponToLive(params.betsToLive).ignoreElement()
    }
}
