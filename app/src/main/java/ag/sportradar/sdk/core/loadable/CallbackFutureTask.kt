package ag.sportradar.sdk.core.loadable

import java.io.InterruptedIOException
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

import org.slf4j.LoggerFactory

internal class CallbackFutureTask<T>(callable: Callable<T>,
                                     callback: Callback<*>?,
                                     private val callbackCaller: CallbackCaller
): FutureTask<T>(callable) {

    private val logger = LoggerFactory.getLogger(CallbackFutureTask::class.java)

    /**
     * The callback may be typed without the nullability of T (a task that can yield null feeding
     * a callback of the non-null type); the result is passed on as it is.
     */
    @Suppress("UNCHECKED_CAST")
    private val callback: Callback<T>? = callback as Callback<T>?

    /**
     * Runs once the task finishes, whether it succeeded, failed or was cancelled.
     */
    override fun done() {
        if (callback != null) {
            try {
                callbackCaller.callOnSuccess(callback, get())
            } catch (t: Throwable) {
                val cause = t.cause
                // Interrupted work counts as cancellation: it is only logged and no failure
                // reaches the callback.
                if (cause is InterruptedException || cause is InterruptedIOException) {
                    logger.debug("Thread ${Thread.currentThread().name} canceled.")
                } else {
                    callbackCaller.callOnFailure(callback, t)
                }
            }
        } else {
            try {
                get()
            } catch (t: Throwable) {
                logger.debug("Task without callback did not complete.", t)
            }
        }
    }
}
