/*
 * Bulk form of single-bet removal: passes the whole list of event ids to the coupon data source in
 * a single call.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.coupon.CouponDataSource
import io.reactivex.Completable

class RemoveBets(private val couponDataSource: CouponDataSource) : CompletableUseCase<RemoveBets.Params>() {

    class Params(val eventIds: List<Int>)

    override fun execute(params: Params): Completable {
        return couponDataSource.removeBets(params.eventIds)
    }
}
