/*
 * Bundles a cancellable callback with its worker task and result future, so stop can cancel them
 * together.
 */
package ag.sportradar.sdk

import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallback
import java.util.concurrent.Future

class CommonCallbackHandler<T>(val callback: CancellableCallback<T>?,
                               val task: Future<*>,
                               val resultTask: Future<T>) : CallbackHandler {
    override fun stop() {
        // A null callback skips the flag; resultTask itself is not cancelled here.
        callback?.isCancelled()?.set(true)
        task.cancel(true)
    }
}
