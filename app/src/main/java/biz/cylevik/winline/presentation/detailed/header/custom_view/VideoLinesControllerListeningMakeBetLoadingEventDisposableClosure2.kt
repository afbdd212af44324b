/*
 * Error consumer that logs the throwable with Timber.e and absorbs it, so the loading-event stream
 * ends without crashing.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.base.Timber
import io.reactivex.rxjava3.functions.Consumer

internal object VideoLinesControllerListeningMakeBetLoadingEventDisposableClosure2 : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e(it)
    }
}
