/*
 * Turns a list of coupon bets into an RxJava Observable that emits each bet in list order, logging
 * the list size first.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.winline.domain.coupon.models.BetInCoupon

import io.reactivex.Observable
import io.reactivex.functions.Function

import timber.log.Timber

internal object BetsInCouponPresenterReloadBetsClosure2 : Function<List<BetInCoupon>, Observable<BetInCoupon>> {
    override fun apply(bets: List<BetInCoupon>): Observable<BetInCoupon> {
        // Logged on every apply call, before any subscriber sees items; an empty list logs size =
        // 0 and yields an Observable that completes at once.
        Timber.i("load bets: size = ${bets.size}");
        return Observable.fromIterable(bets)
    }
}
