/*
 * Singleton RxJava error consumer that logs each received throwable through Timber at error level
 * and does not rethrow it.
 */
package biz.cylevik.winline.presentation.coupon

import biz.cylevik.base.Timber

import io.reactivex.rxjava3.functions.Consumer

internal object CouponControllerListeningMakeBetLoadingEventDisposableClosure2 : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }
}
