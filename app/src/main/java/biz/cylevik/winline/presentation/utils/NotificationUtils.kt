/*
 * Builds the PendingIntent that opens PushActivity when a push notification is tapped, and tags it
 * with an action name made from the notification id.
 */
package biz.cylevik.winline.presentation.utils

import android.app.PendingIntent
import android.content.Context

import biz.cylevik.winline.presentation.pushActivity.PushActivity

object NotificationUtils {

    private const val ACTION_NOTIFICATION = "ACTION_NOTIFICATION"

    /**
     * Example: notificationId 42 gives "ACTION_NOTIFICATION_42".
     */
    fun createNameActionNotification(notificationId: Int) =
        "${ACTION_NOTIFICATION}_$notificationId"

    fun createPendingIntentForPush(
        context: Context,
        url: String,
        notificationId: Int,
        broadcastId: Int?,
        isExternalLink: Boolean,
        pushTitle: String,
        localPushId: Int?,
    ): PendingIntent = let {
        val name = createNameActionNotification(notificationId)
        // The request code is always 0; FLAG_UPDATE_CURRENT makes a matching existing
        // PendingIntent take the new extras instead of creating another one.
        PendingIntent.getActivity(
            context, 0,
            PushActivity.createPushIntent(context, url, name, broadcastId, isExternalLink, pushTitle, localPushId),
            flags
        )
    }

    val flags: Int
        get() = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
}
