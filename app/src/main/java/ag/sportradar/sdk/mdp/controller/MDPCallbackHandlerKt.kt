/*
 * Turns a handler back into a future over its result task; any other handler type throws.
 */
@file:JvmName("MDPCallbackHandlerKt")

package ag.sportradar.sdk.mdp.controller

import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture

internal fun <T: Any> CallbackHandler.getFuture(): SimpleFuture<T?> {
    if (this !is MDPCallbackHandler<*>) throw RuntimeException("Unexpected state.")

    this as MDPCallbackHandler<T?>
    return SimpleFuture(this.resultTask)
}
