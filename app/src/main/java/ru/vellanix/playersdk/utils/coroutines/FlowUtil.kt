package ru.vellanix.playersdk.utils.coroutines

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Collects this flow in a new coroutine of [scope]; cancelling the scope (or the returned job)
 * stops the collection.
 */
internal fun <T> Flow<T>.collectWith(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    scope.launch {
        collect { action(it) }
    }

/**
 * Passes a value on and then drops every value that arrives within [windowMs] after it.
 */
internal fun <T> Flow<T>.throttleFirst(windowMs: Long): Flow<T> = flow {
    var lastEmittedAt = 0L
    var emittedOnce = false
    collect { value ->
        val now = SystemClock.elapsedRealtime()
        if (!emittedOnce || now - lastEmittedAt >= windowMs) {
            emittedOnce = true
            lastEmittedAt = now
            emit(value)
        }
    }
}
