/*
 * Delivers SDK callbacks on the Android main thread by posting each call to a Handler bound to the
 * main Looper.
 */
package ag.sportradar.sdk.android

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackCaller
import ag.sportradar.sdk.core.loadable.FailCallback
import ag.sportradar.sdk.core.loadable.ValueChangeCallback

import android.os.Handler
import android.os.Looper

class AndroidCallbackCaller : CallbackCaller {

    private val handler = Handler(Looper.getMainLooper())

    override fun <T> callOnFailure(callback: FailCallback<T>, t: Throwable) {
        // Thread.interrupted also clears the interrupt flag; if the calling thread was
        // interrupted, the callback is dropped rather than posted, and the same check guards all
        // four methods.
        if (Thread.interrupted())
            return
        handler.post {
            callback.onFailure(t)
        }
    }

    override fun <T : Any> callOnInitialLoad(callback: ValueChangeCallback<T>, result: T) {
        if (Thread.interrupted())
            return
        handler.post {
            callback.onInitialLoad(result)
        }
    }

    override fun <T> callOnSuccess(callback: Callback<T>, result: T) {
        if (Thread.interrupted())
            return
        handler.post {
            callback.onSuccess(result)
        }
    }

    override fun <T : Any> callOnValueChange(callback: ValueChangeCallback<T>, change: T) {
        if (Thread.interrupted())
            return
        handler.post {
            callback.onValueChanged(change)
        }
    }
}
