/*
 * Stops a callback by flagging it cancelled and removing it from each given queue.
 */
package ag.sportradar.sdk.core.loadable

import java.util.concurrent.ConcurrentLinkedQueue

class RunnableCallbackHandler(
        private val callback: CancellableValueChangeCallback<*>,
        private vararg val queues: ConcurrentLinkedQueue<*>
) : CallbackHandler {

    override fun stop() {
        callback.isCancelled().set(true)
        queues.forEach { it.remove(callback) }
    }
}
