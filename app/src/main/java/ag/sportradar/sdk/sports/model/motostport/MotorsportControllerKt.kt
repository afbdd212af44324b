/*
 * Turns a callback handler into a SimpleFuture by wrapping its result task.
 */
@file:JvmName("MotorsportControllerKt")

package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.loadable.TaskCallbackHandler
import java.util.concurrent.Future

fun <T> CallbackHandler.getFuture(): SimpleFuture<T> {
    // Only TaskCallbackHandler exposes resultTask; any other handler throws here.
    if (this !is TaskCallbackHandler) {
        throw RuntimeException("Unexpected state.")
    }
    // The cast is unchecked, so a mismatched T shows up only when the result is read.
    return SimpleFuture(resultTask as Future<T>)
}
