/*
 * Error consumer that records the failure at error level via Timber.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object MainPresenterLoadNavMenuDataClosure6 : Consumer<Throwable?> {
        override fun accept(t: Throwable?) {
            Timber.e(t)
        }
    }
