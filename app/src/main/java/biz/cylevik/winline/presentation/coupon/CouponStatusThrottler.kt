/*
 * Batches coupon empty and non-empty updates into at most one callback per five-second tick.
 * setCouponIsEmpty stores a pending cleared or changed push. An opposite update before the next
 * tick cancels it instead. The timer from start runs whatever is pending, then drops it. stop
 * detaches the callback, drops pending work and disposes the timer.
 */
package biz.cylevik.winline.presentation.coupon

import biz.cylevik.base.Timber
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class CouponStatusThrottler {
    private var callback: Callback? = null
    private val disposables = CompositeDisposable()

    private var changedRunnable: Runnable? = null
    private var clearRunnable: Runnable? = null

    fun start(callback: Callback) {
        this.callback = callback
        disposables.add(
            Observable.interval(5000L, TimeUnit.MILLISECONDS, WinSchedulers.io)
                .subscribe({
                    // Only one of the two can be pending, because each setter either fills its own
                    // slot when the other is empty or cancels the other.
                    clearRunnable?.run()
                    changedRunnable?.run()

                    clearRunnable = null
                    changedRunnable = null
                }, {
                    Timber.e("timer error: $it")
                })
        )

    }

    fun stop() {
        callback = null
        clearRunnable = null
        changedRunnable = null
        // clear, unlike dispose, leaves the composite reusable, so start can subscribe a new timer
        // after stop.
        disposables.clear()
    }

    fun setCouponIsEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            setPushClearedRunnable()
        } else {
            setPushChangedRunnable()
        }
    }

    private fun setPushClearedRunnable() {
        if (changedRunnable == null) {
            clearRunnable = Runnable {
                callback?.pushCleared()
            }
        } else {
            changedRunnable = null
        }
    }

    private fun setPushChangedRunnable() {
        // Example: empty then non-empty within one window. The first call sets clearRunnable, the
        // second finds it and nulls it, so that tick pushes nothing.
        if (clearRunnable == null) {
            changedRunnable = Runnable {
                callback?.pushChanged()
            }
        } else {
            clearRunnable = null
        }
    }

    interface Callback {
        fun pushCleared()
        fun pushChanged()
    }
}
