/*
 * A singleton RxJava error Consumer that only logs each received Throwable through Timber.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customvideo

import biz.cylevik.base.Timber
import io.reactivex.rxjava3.functions.Consumer

internal object VideoCustomFilteredEventsPresenterLoadVideoClosure2 : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
