/*
 * Swallows every error passed in; nothing is logged or rethrown.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Consumer

internal object MainPresenterDeclineBonusClosure2 : Consumer<Throwable?> {

    override fun accept(t: Throwable?) {
        // do nothing
    }
}
