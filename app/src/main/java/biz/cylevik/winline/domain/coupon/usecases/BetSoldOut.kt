/*
 * Sells out a bet through the coupon data source and turns the reply's numeric result code into a
 * sealed Result, so callers branch on a type instead of on raw codes.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.coupon.SoldBetResult
import biz.cylevik.winline.domain.coupon.CouponDataSource
import io.reactivex.Single

class BetSoldOut(
    private val couponDataSource: CouponDataSource
) : SingleUseCase<BetSoldOut.Result, BetSoldOut.Params>() {
    override fun execute(params: Params): Single<Result> {
        return couponDataSource.soldOutBet(params.id, params.value).map {
            // 0 - sold out, 6 - sold out value has changed
            when (it.result.toInt()) {
                0 -> Result.Success(it)
                6 -> Result.NeedUpdateSoldOutValue(
                    it.betId,
                    it.value
                )
                else -> {
                    Result.ERROR()
                }
            }
        }
    }

    class Params(val id: Int, val value: Double)


    sealed class Result {
        class Success(val data: SoldBetResult) : Result()
        class NeedUpdateSoldOutValue(val betId: Int, val newValue: Double) : Result()
        class ERROR : Result()
    }
}
