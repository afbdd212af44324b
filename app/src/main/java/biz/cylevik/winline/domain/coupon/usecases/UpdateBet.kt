/*
 * Forwards an update for one event's bet, with its line-blocked flag and line type, to the coupon
 * data source as one Completable.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.coupon.CouponDataSource
import io.reactivex.Completable

public class UpdateBet(private val couponDataSource: CouponDataSource) : CompletableUseCase<UpdateBet.Params>() {

    class Params(val eventId: Int, val isLineBlocked: Boolean, val lineType: Int)

    override fun execute(params: Params): Completable {
        return couponDataSource.updateBet(params.eventId, params.isLineBlocked, params.lineType)
    }
}
