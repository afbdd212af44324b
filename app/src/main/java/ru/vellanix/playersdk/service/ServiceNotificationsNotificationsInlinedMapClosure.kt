/*
 * Exposes a bitmap flow as a cold flow of notifications. Each collect call collects the source
 * anew and wraps the downstream collector, so every bitmap becomes one notification built from the
 * same data.
 */
package ru.vellanix.playersdk.service

import android.app.Notification
import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps loaded bitmap to notification.
 */
internal class ServiceNotificationsNotificationsInlinedMapClosure(
    private val flow: Flow<Bitmap?>,
    private val serviceNotificationData: ServiceNotifications.Data,
    private val service: ServiceNotifications
) : Flow<Notification> {
    override suspend fun collect(collector: FlowCollector<Notification>) {
        flow.collect(NotificationsMapCollector(collector, serviceNotificationData, service))
    }
}
