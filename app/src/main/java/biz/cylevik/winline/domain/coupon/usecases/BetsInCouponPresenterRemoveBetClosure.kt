/*
 * A no-op callback for a single coupon bet; the bet is ignored.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.winline.domain.coupon.models.BetInCoupon

internal object BetsInCouponPresenterRemoveBetClosure : (BetInCoupon) -> Unit {
    override fun invoke(bet: BetInCoupon) {
        //ничего не делаем
    }
}
