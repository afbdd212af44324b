/*
 * Logs each Throwable it receives through Timber at error level, as an RxJava error consumer.
 */
package biz.cylevik.winline.presentation.x5.history

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object X5HistoryPresenterGetAllToursClosure3 : Consumer<Throwable> {
    override fun accept(t: Throwable) = Timber.e(t)
}
