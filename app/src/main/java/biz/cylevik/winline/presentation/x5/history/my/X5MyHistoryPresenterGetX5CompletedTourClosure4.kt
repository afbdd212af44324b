/*
 * RxJava error consumer that logs the received throwable through Timber at error level and does
 * not rethrow it.
 */
package biz.cylevik.winline.presentation.x5.history.my

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object X5MyHistoryPresenterGetX5CompletedTourClosure4 : Consumer<Throwable> {
    override fun accept(it: Throwable) = Timber.e(it)
}
