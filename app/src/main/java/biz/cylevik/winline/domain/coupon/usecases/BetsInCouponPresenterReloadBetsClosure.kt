/*
 * A no-op callback that takes a list of coupon bets and discards it.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.winline.domain.coupon.models.BetInCoupon

internal object BetsInCouponPresenterReloadBetsClosure : (List<BetInCoupon>) -> Unit {
    override fun invoke(bets: List<BetInCoupon>) {
        //ничего не делаем
    }
}
