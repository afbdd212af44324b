/*
 * Broadcasts events over a SharedFlow with no replay or buffer; postEvent suspends for active
 * collectors, and events sent with no collectors are dropped.
 */
package biz.cylevik.winline.data.network

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class EventBus<T> {
    private val _events = MutableSharedFlow<T>()
    val events: SharedFlow<T> = _events

    suspend fun postEvent(event: T) {
        _events.emit(event)
    }
}
