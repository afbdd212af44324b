/*
 * Logs any error through Timber, with no retry or other handling.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.favourite

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object FavouriteEventsPresenterRemoveEventClosure3 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
