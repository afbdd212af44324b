/*
 * Handles stream failures only by logging the throwable at error level via Timber.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object MainPresenterListeningBalanceChangingClosure3 : Consumer<Throwable?> {

    override fun accept(t: Throwable?) {
        Timber.e(t)
    }

}
