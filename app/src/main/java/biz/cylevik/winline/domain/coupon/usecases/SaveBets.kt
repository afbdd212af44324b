/*
 * Saves coupon bets through the data source; the use case parameter is the bet list itself, with
 * no nested Params class.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import io.reactivex.Completable

class SaveBets(private val couponDataSource: CouponDataSource) : CompletableUseCase<List<BetInCoupon>>() {

    override fun execute(params: List<BetInCoupon>): Completable {
        return couponDataSource.saveBets(params)
    }
}
