/*
 * Error consumer that logs the throwable along with its message as the log text, using a safe call
 * for the message.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object MainPresenterListeningChampionshipFavouritedStatisChangingsClosure2 : Consumer<Throwable?> {

    override fun accept(t: Throwable?) {
        Timber.e(t?.message, t)
    }

}
