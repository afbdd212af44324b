/*
 * Wraps one coupon data source call that moves a bet from the in-game list to history with the
 * given bet id and value.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.coupon.CouponDataSource
import io.reactivex.Completable

class MoveBetToHistory(private val couponDataSource: CouponDataSource) :
    CompletableUseCase<MoveBetToHistory.Params>() {

    class Params(
        val betId: Int,
        val betValue: Double
    )

    override fun execute(params: Params): Completable {
        /**
         * The middle argument is the literal true, so callers cannot choose it.
         */
        return couponDataSource.moveBetFromInGameToHistory(params.betId, true, params.betValue)
    }
}
