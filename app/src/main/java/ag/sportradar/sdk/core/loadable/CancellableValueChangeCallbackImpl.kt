/*
 * Cancellable counterpart for value-change callbacks: onInitialLoad, onValueChanged and onFailure
 * reach the wrapped callback only while the flag returned by isCancelled() is false.
 */
package ag.sportradar.sdk.core.loadable

import java.util.concurrent.atomic.AtomicBoolean

internal class CancellableValueChangeCallbackImpl<T: Any>(val callback: ValueChangeCallback<T>): CancellableValueChangeCallback<T> {
    private val isCancelled = AtomicBoolean(false)

    override fun isCancelled(): AtomicBoolean {
        return this.isCancelled
    }

    override fun onInitialLoad(result: T) {
        if (isCancelled().get()) {
            return
        }
        callback.onInitialLoad(result)
    }

    /**
     * Each diff is checked on its own, so cancelling mid-stream stops later changes while earlier
     * ones have already been delivered.
     */
    override fun onValueChanged(diff: T) {
        if (isCancelled().get()) {
            return
        }
        callback.onValueChanged(diff)
    }

    override fun onFailure(t: Throwable) {
        if (isCancelled().get()) {
            return
        }
        callback.onFailure(t)
    }

}
