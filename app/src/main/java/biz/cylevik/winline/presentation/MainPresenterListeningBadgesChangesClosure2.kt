/*
 * Error consumer that logs the received throwable at error level through Timber.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object MainPresenterListeningBadgesChangesClosure2 : Consumer<Throwable?> {

    override fun accept(t: Throwable?) {
        Timber.e(t)
    }

}
