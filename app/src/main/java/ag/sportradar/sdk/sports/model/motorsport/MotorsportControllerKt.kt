/*
 * Wraps the result task of a callback handler in a SimpleFuture, so a started load can also be
 * awaited.
 */
@file:JvmName("MotorsportControllerKt")

package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.loadable.TaskCallbackHandler
import java.util.concurrent.Future

internal fun <T> CallbackHandler.getFuture(): SimpleFuture<T> {
    // Only a TaskCallbackHandler carries resultTask, so any other handler throws RuntimeException;
    // the unchecked cast means T must match the task's actual result type.
    val t = this as? TaskCallbackHandler<*> ?: throw RuntimeException("Unexpected state.") //impossible case
    @Suppress("UNCHECKED_CAST")
    return SimpleFuture(t.resultTask as Future<T>)
}
