/*
 * Error consumer that logs only the throwable's string form inside a prefixed message, rather than
 * passing the throwable itself to Timber.e.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.base.Timber
import io.reactivex.rxjava3.functions.Consumer

internal object VideoLinesControllerGetReloadDailyBonusDisposableClosure2 : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e("ASO :: error -> $it")
    }
}
