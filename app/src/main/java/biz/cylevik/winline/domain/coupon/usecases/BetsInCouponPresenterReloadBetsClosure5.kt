/*
 * An RxJava error consumer that logs the received Throwable through Timber and nothing else.
 */
package biz.cylevik.winline.domain.coupon.usecases

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object BetsInCouponPresenterReloadBetsClosure5 : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
