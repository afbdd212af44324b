package ag.sportradar.sdk.core.loadable

import java.util.concurrent.Future

/**
 * [future] is the submitted task, [activeFuture] the task that yields the result.
 */
class TaskCallbackHandler<T>(val callback: CancellableFailCallback<*>?, future: Future<*>, activeFuture: Future<T>) : CallbackHandler {

    val task: Future<*> = future

    val resultTask: Future<T> = activeFuture

    /**
     * The flag is set before cancelling, so a callback that checks it can skip reporting the
     * interruption as a failure.
     */
    override fun stop() {
        callback?.isCancelled()?.set(true)
        task.cancel(true)
    }
}
