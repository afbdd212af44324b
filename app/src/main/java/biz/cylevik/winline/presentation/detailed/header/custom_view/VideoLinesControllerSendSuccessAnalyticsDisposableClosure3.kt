/*
 * Hands each Throwable it receives to Timber.e, serving as an RxJava error Consumer.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.base.Timber
import io.reactivex.rxjava3.functions.Consumer

internal object VideoLinesControllerSendSuccessAnalyticsDisposableClosure3 : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e(it)
    }

}
