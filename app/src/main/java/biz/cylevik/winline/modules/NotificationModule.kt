/*
 * Registers a Koin singleton NotificationRepository, built from the container's WebSocketClient
 * the first time it is requested.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.notification.NotificationRepository
import org.koin.dsl.module

val notificationModule = module {
    single<NotificationRepository> {
        NotificationRepository(get<WebSocketClient>())
    }
}
