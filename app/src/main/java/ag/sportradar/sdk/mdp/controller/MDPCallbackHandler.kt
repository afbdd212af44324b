/*
 * Pairs a submitted task with its optional cancellable callback: stop() flags the callback as
 * cancelled and interrupts the task.
 */
package ag.sportradar.sdk.mdp.controller

import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableFailCallback

import java.util.concurrent.Future

internal class MDPCallbackHandler<T>(
    val callback: CancellableFailCallback<T>?,
    val task: Future<*>,
    val resultTask: Future<T?>
) : CallbackHandler {
    override fun stop() {
        callback?.isCancelled()?.set(true)
        task.cancel(true)
    }
}
