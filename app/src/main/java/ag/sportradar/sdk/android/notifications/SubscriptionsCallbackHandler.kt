/*
 * Lets a running subscription be stopped: stop flags the optional callback as cancelled and
 * cancels task with interruption, while resultTask is left untouched for getFuture.
 */
package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallback

import java.util.concurrent.Future

class SubscriptionsCallbackHandler<T>(
        val callback: CancellableCallback<T>?,
        val task: Future<*>,
        val resultTask: Future<T>
) : CallbackHandler {

    override fun stop() {
        callback?.isCancelled()?.set(true)
        task.cancel(true)
    }
}
