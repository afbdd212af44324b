/*
 * Runs a bound Android service that keeps media playback in the foreground while a player
 * notification is shown. A client starts it through start, binds to get the LocalBinder, calls
 * init with the player and the optional config, and then calls setContent to build and attach the
 * notification. Calling setContent before init does nothing, because no player is stored yet. The
 * notification listener moves the service into and out of the foreground as the notification
 * becomes ongoing or is cancelled. The notification drives a wrapped player whose stop, like the
 * binder's stop and onDestroy, ends playback and detaches the notification.
 */
package tech.galvatix.player.common.presentation.service

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import tech.galvatix.player.pub.config.NotificationConfig
import tech.galvatix.player.pub.provider.model.Content
import tech.galvatix.player.uma.model.UmaAdditionalContentParams

class NotificationService : Service() {

    private var player: Player? = null
    private var notificationConfig: NotificationConfig? = null
    private var playerNotification: PlayerNotification? = null

    private val binder = LocalBinder()

    private val notificationListener = object : PlayerNotificationManager.NotificationListener {
        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean
        ) {
            super.onNotificationPosted(notificationId, notification, ongoing)

            // A notification that is no longer ongoing takes the service out of the foreground,
            // but false keeps the notification on screen.
            if (!ongoing) {
                stopForeground(false)
                return
            }

            // Android Q and later accept a foreground service type, and media playback matches
            // what this service does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(notificationId, notification, FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            } else {
                startForeground(notificationId, notification)
            }
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            super.onNotificationCancelled(notificationId, dismissedByUser)
            // Passing true also removes the notification as the service leaves the foreground.
            stopForeground(true)
        }
    }

    private fun createNotification(
        content: Content,
        params: UmaAdditionalContentParams?
    ) {

        // Only the title and the thumbnail come from the content; a missing title becomes an empty
        // string, and no text or sub text is shown.
        val notificationContent = NotificationDescriptionAdapter.NotificationContent(
            title = content.title ?: "",
            text = null,
            subText = null,
            iconURL = params?.thumbnailImageUrl
        )

        player?.let {
            playerNotification =
                PlayerNotification(
                    applicationContext,
                    NotificationControlPlayer(it),
                    params?.color ?: Color.WHITE,
                    NotificationDescriptionAdapter(
                        applicationContext,
                        notificationContent,
                        notificationConfig
                    ),
                    notificationListener
                )
            playerNotification?.attachPlayer()
        }
    }

    fun stopNotification() {
        // Stops the stored player itself rather than the forwarding wrapper, so
        // NotificationControlPlayer.stop, which calls this method, does not recurse.
        player?.stop()

        playerNotification?.listener = null
        playerNotification?.detachPlayer()
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    inner class LocalBinder : Binder() {
        /**
         * Must run before setContent; it only stores references and builds nothing.
         */
        internal fun init(
            player: Player,
            notificationConfig: NotificationConfig?
        ) {
            this@NotificationService.player = player
            this@NotificationService.notificationConfig = notificationConfig
        }

        fun setContent(content: Content, params: UmaAdditionalContentParams?) {
            createNotification(
                content,
                params
            )
        }

        fun stop() {
            stopNotification()
        }
    }

    /**
     * The player the notification controls: play and pause reach the player, stop tears the
     * notification down, seeks, repeat and shuffle changes are ignored.
     */
    inner class NotificationControlPlayer(player: Player) : ForwardingPlayer(player) {
        /**
         * Routed to the service, so a stop from the notification detaches it as well as halting
         * playback.
         */
        override fun stop() {
            stopNotification()
        }

        override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        }

        override fun seekTo(positionMs: Long) {
        }

        override fun setRepeatMode(repeatMode: Int) {
        }

        override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        }
    }

    companion object {

        fun start(context: Context) {
            context.applicationContext.let {
                val intent = Intent(it, NotificationService::class.java)

                // From Android O, a service started this way must call startForeground soon after
                // starting; here that happens when the listener sees the first ongoing
                // notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it.startForegroundService(intent)
                } else {
                    it.startService(intent)
                }
            }
        }
    }

    override fun onDestroy() {
        // Ends playback and detaches the notification before the service goes away.
        stopNotification()
        super.onDestroy()
    }
}
