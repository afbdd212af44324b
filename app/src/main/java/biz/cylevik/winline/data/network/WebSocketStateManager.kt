package biz.cylevik.winline.data.network

import biz.cylevik.winline.domain.network.SocketConnectionEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow

/**
 * Relays the WebSocket connection state reported by WebSocketClient (open, closing, failure) to
 * the screens. Only changes are delivered: a subscriber sees the states reported after it
 * subscribed.
 */
class WebSocketStateManager {

    private val stateSubject: Subject<SocketConnectionEvent> =
        PublishSubject.create<SocketConnectionEvent>().toSerialized()

    @Volatile
    var isConnected: Boolean = false
        private set

    fun updateSocketState(isConnected: Boolean, failure: Throwable?) {
        this.isConnected = isConnected
        stateSubject.onNext(SocketConnectionEvent(isConnected, failure))
    }

    fun listenSocketConnectionState(): Observable<SocketConnectionEvent> = stateSubject.hide()

    fun listenSocketConnectionStateFlow(): Flow<SocketConnectionEvent> = stateSubject.asFlow()
}
