/*
 * Error consumer with an empty body, so any failure is dropped silently.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Consumer

internal object MainPresenterLoadBetsInGameCountClosure2 : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
        // nothing to do
    }

}
