/*
 * Delegates removal of one bet, keyed by its event id, to the coupon data source and returns that
 * Completable directly.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.coupon.CouponDataSource
import io.reactivex.Completable

class RemoveBet(private val couponDataSource: CouponDataSource) : CompletableUseCase<RemoveBet.Params>() {

    class Params(val eventId: Int)

    override fun execute(params: Params): Completable {
        return couponDataSource.removeBet(params.eventId)
    }
}
