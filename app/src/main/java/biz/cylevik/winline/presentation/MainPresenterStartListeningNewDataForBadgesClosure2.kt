/*
 * Ignores any error received, so a failure in the stream leaves no trace.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Consumer

internal object MainPresenterStartListeningNewDataForBadgesClosure2 : Consumer<Throwable?> {

    override fun accept(t: Throwable?) {
        // do nothing
    }
}
