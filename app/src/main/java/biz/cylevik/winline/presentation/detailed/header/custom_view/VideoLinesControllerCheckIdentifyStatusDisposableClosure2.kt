/*
 * Error consumer that logs any throwable through Timber.e and swallows it, so the stream's failure
 * does not propagate further.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.base.Timber
import io.reactivex.rxjava3.functions.Consumer

internal object VideoLinesControllerCheckIdentifyStatusDisposableClosure2 : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e(it)
    }
}
