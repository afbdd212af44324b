/*
 * Logs any error through Timber and takes no other action.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.favourite

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object FavouriteEventsPresenterCalculateSportsItemsInDataClosure4 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
