/*
 * Exposes notification status changes pushed over the web socket as an RxJava stream taken from
 * the client's event bus.
 */
package biz.cylevik.winline.data.notification

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.notification.NotificationChangeStatusResponse
import io.reactivex.rxjava3.core.Observable

class NotificationRepository(
    private val socketClient: WebSocketClient
) {

    /**
     * Subscribers get whatever rxBus emits for this response class, and nothing is cached here.
     */
    fun observeNotificationChangeStatusResponse(): Observable<NotificationChangeStatusResponse> {
        return socketClient.rxBus.observeEvents(NotificationChangeStatusResponse::class.java)
    }
}
