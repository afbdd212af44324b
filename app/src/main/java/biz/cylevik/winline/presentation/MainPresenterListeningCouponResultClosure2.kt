/*
 * Error consumer that passes the throwable straight to Timber's error-level log.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object MainPresenterListeningCouponResultClosure2 : Consumer<Throwable?> {

    override fun accept(t: Throwable?) {
        Timber.e(t)
    }

}
