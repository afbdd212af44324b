package ag.sportradar.sdk.core.loadable

import java.util.concurrent.Future

/**
 * Handle of a running load; stop() cancels it so its callback hears nothing more.
 */
interface CallbackHandler {

    fun stop()
}

/**
 * Only a TaskCallbackHandler holds a task; any other handler throws.
 */
fun <T> CallbackHandler.getFuture(): SimpleFuture<T> {
    if (this is TaskCallbackHandler<*>) {
        @Suppress("UNCHECKED_CAST")
        return SimpleFuture(resultTask as Future<T>)
    } else {
        throw RuntimeException("Unexpected state.")
    }
}
