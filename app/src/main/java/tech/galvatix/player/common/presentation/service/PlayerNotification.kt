/*
 * Builds a media notification for the given player through ExoPlayer's PlayerNotificationManager
 * and forwards its posted and cancelled callbacks to a listener that can be replaced. On Android O
 * and newer, the constructor first registers a low-importance channel, and the manager's
 * notifications post to it. attachPlayer creates and configures the manager once, with only
 * play/pause actions and a chronometer; later calls do nothing. detachPlayer unbinds the player
 * from the manager but keeps the manager itself.
 */
package tech.galvatix.player.common.presentation.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import android.app.Notification
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.ui.PlayerNotificationManager.NotificationListener

class PlayerNotification(
    private val context: Context,
    private val player: Player,
    private val color: Int,
    private var notificationDescriptionAdapter: NotificationDescriptionAdapter,
    internal var listener: NotificationListener?,
) {

    /**
     * Null until the first attachPlayer call. It is never reset after that, so the builder runs at
     * most once per instance.
     */
    private var playerNotificationManager: PlayerNotificationManager? = null

    /**
     * If listener is null, both callbacks do nothing.
     */
    private val forwardingListener = object : NotificationListener {
        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
            listener?.onNotificationPosted(notificationId, notification, ongoing)
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            listener?.onNotificationCancelled(notificationId, dismissedByUser)
        }
    }

    init {
        // Notification channels exist only from API 26, so older versions skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
    }

    internal fun attachPlayer() {
        if (playerNotificationManager == null) {
            // The manager keeps the listener it was built with, so it forwards to [listener],
            // which stays replaceable.
            playerNotificationManager = PlayerNotificationManager.Builder(
                context.applicationContext,
                NOTIFICATION_ID,
                CHANNEL_ID
            )
                .setMediaDescriptionAdapter(notificationDescriptionAdapter)
                .setNotificationListener(forwardingListener)
                .build()

            playerNotificationManager?.run {
                setPlayer(player)
                setUsePlayPauseActions(true)
                setUseStopAction(false)
                setUseNextAction(false)
                setUsePreviousAction(false)
                setUseRewindAction(false)
                setUseFastForwardAction(false)
                setUseChronometer(true)
                // A null icon id skips setSmallIcon, leaving the manager's own setting in place.
                notificationDescriptionAdapter.smallIconResId?.let { setSmallIcon(it) }
                setColor(color)
                setColorized(true)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            }
        }
    }

    /**
     * Does nothing before attachPlayer, because the manager is still null at that point.
     */
    internal fun detachPlayer() {
        playerNotificationManager?.setPlayer(null)
    }

    private fun createNotificationChannel() {
        val importance = NotificationManager.IMPORTANCE_LOW
        val name = "UmaPlayer channel"
        val description = "UmaPlayer notification"
        val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
            this.description = description
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.run {
            createNotificationChannel(channel)
        }
    }

    companion object {
        /**
         * The channel and the builder share this id, so notifications post to the channel created
         * in init.
         */
        private const val CHANNEL_ID = "umaPlayerChannel"
        private const val NOTIFICATION_ID = 500
    }
}
