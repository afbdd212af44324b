/*
 * Asks the coupon data source for the sold-out sum of one bet, keyed by its bet id, and returns
 * that Single carrying a SoldBetResult.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.coupon.SoldBetResult
import biz.cylevik.winline.domain.coupon.CouponDataSource
import io.reactivex.Single

class RequestBetSoldOutSum(private val couponDataSource: CouponDataSource) :
    SingleUseCase<SoldBetResult, RequestBetSoldOutSum.Params>() {

    class Params(val betId: Int)

    override fun execute(params: Params): Single<SoldBetResult> {
        return couponDataSource.requestSoldOutBetSum(params.betId)
    }
}
