/*
 * Logs any error it receives through Timber at error level and does nothing else.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object MainPresenterListeningBalanceChangingFromServerClosure2 : Consumer<Throwable?> {

    override fun accept(t: Throwable?) {
        Timber.e(t)
    }
}
