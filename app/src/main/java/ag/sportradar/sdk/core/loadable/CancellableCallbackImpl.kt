/*
 * Wraps a Callback and forwards onSuccess and onFailure only while the flag from isCancelled() is
 * false; setting that flag true drops every later call.
 */
package ag.sportradar.sdk.core.loadable

import java.util.concurrent.atomic.AtomicBoolean

internal class CancellableCallbackImpl<T>(val callback: Callback<T>): CancellableCallback<T> {
    private val isCancelled = AtomicBoolean(false)

    override fun isCancelled(): AtomicBoolean {
        return this.isCancelled
    }

    override fun onSuccess(result: T) {
        // The flag is read at call time, so a cancel made after the load started still drops its
        // result.
        if (isCancelled().get()) {
            return
        }
        callback.onSuccess(result)
    }

    override fun onFailure(t: Throwable) {
        if (isCancelled().get()) {
            return
        }
        callback.onFailure(t)
    }

}
