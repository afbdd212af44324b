/*
 * Error consumer with an empty body; errors are discarded without logging.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Consumer

internal object MainPresenterStartListeningCloseLoggedInFragmentsClosure2 : Consumer<Throwable?> {

    override fun accept(t: Throwable?) {
    }

}
