/*
 * Delivers each callback event directly on the calling thread, but drops the delivery when the
 * thread has been interrupted.
 */
package ag.sportradar.sdk.core.loadable

class InstantCallbackCaller : CallbackCaller {

    override fun <T> callOnFailure(callback: FailCallback<T>, t: Throwable) {
        // Thread.interrupted clears the flag, so only this one delivery is dropped.
        if (Thread.interrupted()) {
            return
        }
        callback.onFailure(t)
    }

    override fun <T : Any> callOnInitialLoad(callback: ValueChangeCallback<T>, result: T) {
        if (Thread.interrupted()) {
            return
        }
        callback.onInitialLoad(result)
    }

    override fun <T : Any> callOnValueChange(callback: ValueChangeCallback<T>, change: T) {
        if (Thread.interrupted()) {
            return
        }
        callback.onValueChanged(change)
    }

    override fun <T> callOnSuccess(callback: Callback<T>, result: T) {
        if (Thread.interrupted()) {
            return
        }
        callback.onSuccess(result)
    }
}
