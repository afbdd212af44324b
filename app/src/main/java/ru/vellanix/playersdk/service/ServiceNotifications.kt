/*
 * Builds the silent media-style notifications for the player service. On API 26+ the constructor
 * creates a low-importance notification channel if it does not exist yet, and every notification
 * is posted to that channel. emptyNotification gives a bare placeholder. notifications pairs a
 * Data snapshot with an asynchronously loaded art bitmap. Actions are always added close first,
 * then play/pause, and the compact-view indices in the companion rely on that order.
 */
package ru.vellanix.playersdk.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.support.v4.media.session.MediaSessionCompat
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformWhile
import ru.vellanix.playersdk.NotificationsSettings
import ru.vellanix.playersdk.R
import ru.vellanix.playersdk.utils.loadBitmap

internal class ServiceNotifications(
    private val context : Context,
    private val playIntent : PendingIntent,
    private val pauseIntent : PendingIntent,
    private val cancelIntent : PendingIntent,
) {

    private val playTitle  = context.getString(R.string.player_sdk_player_play)
    private val pauseTitle  = context.getString(R.string.player_sdk_player_pause)
    private val closeTitle = context.getString(R.string.player_sdk_player_close)

    init {
        if (SDK_INT >= Build.VERSION_CODES.O) {
            createServiceNotificationChannel()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createServiceNotificationChannel() {
        // If the manager is unavailable, no channel is created and no error is raised.
        val notificationManager = context.getSystemService(NotificationManager::class.java) ?: return
        val existingChannel = notificationManager.getNotificationChannel(SERVICE_CHANNEL_ID)
        // Returning early keeps an existing channel as it is, so building this class again does
        // not recreate the channel.
        if (existingChannel != null) {
            return
        }
        val channel = NotificationChannel(SERVICE_CHANNEL_ID, SERVICE_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setBypassDnd(true)
            setShowBadge(false)
            enableLights(false)
            enableVibration(false)
            setSound(null, null)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Produces a minimal silent notification with no title, actions or style; the small icon is
     * set only when settings are non-null.
     */
    internal fun emptyNotification(notificationSettings: NotificationsSettings?) : Notification {
        val builder = NotificationCompat.Builder(context, SERVICE_CHANNEL_ID)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notificationSettings?.let {
            builder.setSmallIcon(it.smallIcon)
        }
        builder.setUsesChronometer(false)
        builder.setShowWhen(false)
        builder.setSound(null)
        builder.setVibrate(null)
        return builder.build()
    }


    data class Data(
        val mediaSessionToken: MediaSessionCompat.Token,
        val isPlaying : Boolean,
        val title : String?,
        val artImage : String?,
        val notificationSettings: NotificationsSettings,
        val openPlayerIntent : PendingIntent? = null,
    )

    /**
     * The art flow is built before the Data is passed on, so the image load starts from the
     * artImage string in this snapshot.
     */
    internal fun notifications(serviceNotificationData: Data) : Flow<Notification> {
        val notificationImage = notificationIcon( serviceNotificationData.artImage)
        return ServiceNotificationsNotificationsInlinedMapClosure(notificationImage, serviceNotificationData, this)
    }

    private fun notificationIcon(uri : String?) : Flow<Bitmap?> {
        // A null or blank URI yields a single null, so a notification without art is still
        // produced.
        if (uri.isNullOrBlank()) {
            return flowOf(null)
        }

        val iconSrc = flow {
            try {
                val iconUri = Uri.parse(uri)
                emit(iconUri.loadBitmap())
            } catch (timeout: TimeoutCancellationException) {
                // Loading timed out: no icon is emitted.
            } catch (exception: CancellationException) {
                throw exception
            } catch (error: Throwable) {
                // Loading failed: no icon is emitted.
            }
        }

        // Emits null after the delay, so a notification without art can appear when loading is
        // slow.
        val noIconSrc = flow {
            delay(EMPTY_ICON_DELAY_MS)
            emit(null)
        }
        // transformWhile stops after the first non-null value and cancels the other source. Bitmap
        // ready at 120 ms: only the bitmap is emitted. Bitmap at 800 ms: null at 300 ms, then the
        // bitmap. Failed load: only the null, then completion.
        return merge(iconSrc, noIconSrc)
            .transformWhile {
                emit(it)
                it == null
            }
    }

    internal fun buildNotification(
        isPlaying : Boolean,
        title : String?,
        artImage: Bitmap?,
        mediaSessionToken: MediaSessionCompat.Token,
        notificationSettings: NotificationsSettings,
        openPlayerIntent : PendingIntent?,
    ) : Notification {
        val builder = NotificationCompat.Builder(context, SERVICE_CHANNEL_ID)
        builder.setContentTitle(title)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setSmallIcon(notificationSettings.smallIcon)
        builder.setStyle(buildStyle(mediaSessionToken))
        builder.setUsesChronometer(false)
        builder.setShowWhen(false)
        builder.setSound(null)
        builder.setVibrate(null)
        builder.setLargeIcon(artImage)
        builder.addActions(isPlaying)
        // Swiping the notification away sends the same cancelIntent as the close action and the
        // style's cancel button.
        builder.setDeleteIntent(cancelIntent)
        builder.setContentIntent(openPlayerIntent)
        return builder.build()
    }

    /**
     * Close goes at index 0 and play/pause at index 1; reordering these calls breaks the compact
     * view set up in buildStyle.
     */
    private fun NotificationCompat.Builder.addActions(isPlaying: Boolean) {
        val closeAction = NotificationCompat.Action(R.drawable.player_sdk_notification_close, closeTitle, cancelIntent)
        addAction(closeAction)

        // The button offers the opposite of the current state: play while paused, pause while
        // playing.
        val playAction = if (!isPlaying) {
            NotificationCompat.Action(R.drawable.player_sdk_notification_play, playTitle, playIntent)
        } else {
            NotificationCompat.Action(R.drawable.player_sdk_notification_pause, pauseTitle, pauseIntent)
        }
        addAction(playAction)
    }

    private fun buildStyle(mediaSessionToken : MediaSessionCompat.Token) : NotificationCompat.Style {
        // The compact view shows the two actions added by addActions, and the style is linked to
        // the session through the token.
        return androidx.media.app.NotificationCompat.MediaStyle()
            .setMediaSession(mediaSessionToken)
            .setShowActionsInCompactView(CLOSE_ACTION_INDEX, PLAY_PAUSE_ACTION_INDEX)
            .setCancelButtonIntent(cancelIntent)
            .setShowCancelButton(true)
    }

    private companion object {
        const val SERVICE_CHANNEL_ID = "service_channel"
        const val SERVICE_CHANNEL_NAME = "Player"
        /**
         * Grace period in milliseconds before the no-art notification is emitted.
         */
        const val EMPTY_ICON_DELAY_MS = 300L

        /**
         * These must match the order of the addAction calls in addActions.
         */
        const val PLAY_PAUSE_ACTION_INDEX = 1
        const val CLOSE_ACTION_INDEX = 0
    }
}
