/*
 * Error consumer that ignores any throwable, including null, without logging it.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Consumer

internal object MainPresenterConfirmBonusClosure2 : Consumer<Throwable?> {

    override fun accept(t: Throwable?) {
        // do nothing
    }

}
