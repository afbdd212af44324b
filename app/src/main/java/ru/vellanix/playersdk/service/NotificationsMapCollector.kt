/*
 * Turns each bitmap from upstream, or null when there is none, into a notification built by the
 * service from the captured playback data. It then passes that notification downstream.
 */
package ru.vellanix.playersdk.service

import android.app.Notification
import android.graphics.Bitmap
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects loaded bitmap flow, creates notification with bitmap and sends it to downstream collector.
 */
internal class NotificationsMapCollector(
    private val collector: FlowCollector<Notification>,
    private val serviceNotificationData: ServiceNotifications.Data,
    private val service: ServiceNotifications
) : FlowCollector<Bitmap?> {
    override suspend fun emit(value: Bitmap?) {
        val notification = service.buildNotification(
            serviceNotificationData.isPlaying,
            serviceNotificationData.title,
            value,
            serviceNotificationData.mediaSessionToken,
            serviceNotificationData.notificationSettings,
            serviceNotificationData.openPlayerIntent
        )

        // This call suspends until the downstream collector returns, so bitmaps are handled one at
        // a time.
        collector.emit(notification)
    }
}
