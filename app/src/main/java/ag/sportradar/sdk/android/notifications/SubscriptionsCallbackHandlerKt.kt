/*
 * Wraps a CallbackHandler's result task in a SimpleFuture; any handler other than
 * SubscriptionsCallbackHandler throws RuntimeException.
 */
@file:JvmName("SubscriptionsCallbackHandlerKt")

package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture

/**
 * Because of type erasure the cast to T is unchecked, so a mismatched T only fails when the result
 * is read.
 */
fun <T> CallbackHandler.getFuture(): SimpleFuture<T> = when (this) {
    is SubscriptionsCallbackHandler<*> -> (this as SubscriptionsCallbackHandler<T>).resultTask.run { SimpleFuture(this) }
    else -> throw RuntimeException("Unexpected state.")
}
