/*
 * Stops a callback by flagging it cancelled and removing every queue entry whose callback equals
 * it; in the repeating loader, an emptied queue makes the task stop itself.
 */
package ag.sportradar.sdk.core.loadable

import ag.sportradar.sdk.core.model.ModelDetails

import java.util.concurrent.ConcurrentLinkedQueue

class RunnableValueChangeCallbackHandler<D : ModelDetails, T : FailCallback<D>>(
        private val callback: CancellableFailCallback<*>,
        private val queue: ConcurrentLinkedQueue<CallbackData<D, T>>
) : CallbackHandler {

    override fun stop() {
        callback.isCancelled().set(true)
        // Removing during forEach does not throw, since ConcurrentLinkedQueue iterators are weakly
        // consistent.
        queue.forEach {
            if (it.callback == callback) {
                queue.remove(it)
            }
        }
    }
}
