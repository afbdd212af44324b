package ag.sportradar.sdk.core.loadable

import java.util.concurrent.Future

class TaskCallbackHandler<T : Any>(val callback: CancellableFailCallback<T>?, val task: Future<*>, val resultTask: Future<T>) : CallbackHandler {

    /**
     * The flag is set before cancelling, so a callback that checks it can skip reporting the
     * interruption as a failure.
     */
    override fun stop() {
        callback?.isCancelled?.set(true)
        task.cancel(true)
    }
}
