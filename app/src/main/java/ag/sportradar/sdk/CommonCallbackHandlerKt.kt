/*
 * Recovers the result future from a generic CallbackHandler, and accepts only
 * CommonCallbackHandler instances.
 */
@file:JvmName("CommonCallbackHandlerKt")

package ag.sportradar.sdk

import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture

fun<T> CallbackHandler.getFuture(): SimpleFuture<T> {
    if (this !is CommonCallbackHandler<*>) {
        throw RuntimeException("Unexpected state.")
    }
    // The cast is unchecked: T is not compared with the stored future's element type.
    val resultTask = (this as CommonCallbackHandler<T>).resultTask
    return SimpleFuture(resultTask)
}
