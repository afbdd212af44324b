/*
 * Runs a foreground service that keeps one media notification up for a single player chosen by id
 * and stops when asked. startService passes the id, and onStartCommand looks the player up through
 * PlayerFactory. prepareForForeground then releases any earlier player, marks the new one active
 * and starts a coroutine that turns the player's flows into notifications, each posted with
 * startForeground. Notification buttons and stopService send package-scoped broadcasts, which the
 * registered receiver maps to play, pause or stop. The service callbacks, the receiver and the
 * collector all run on the main thread, and they share the player, helper and
 * isStartForegroundCalled fields.
 */
package ru.vellanix.playersdk.service

import android.app.ActivityManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder

import androidx.core.content.ContextCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

import ru.vellanix.playersdk.Player
import ru.vellanix.playersdk.PlayerFactory
import ru.vellanix.playersdk.PlayerLifecycleHelper

/**
 * Foreground service responsible for showing media notification.
 *
 * @suppress
 */
internal class PlayerService : Service() {

    companion object {

        private const val PREFIX = "PlayerSdkService."
        private const val ACTION_STOP_SERVICE = PREFIX + ".stop"
        private const val ACTION_STOP_SERVICE_WITH_PLAYER_ID = PREFIX + ".stop_with_player_id"
        private const val ACTION_PLAY = PREFIX + ".play"
        private const val ACTION_PAUSE = PREFIX + ".pause"

        private const val KEY_PLAYER_ID = "playerId"

        private fun stopWithPlayerIdIntent(context: Context, playerId: String): Intent {
            return intentWithAction(context, ACTION_STOP_SERVICE_WITH_PLAYER_ID).apply {
                putExtra(KEY_PLAYER_ID, playerId)
            }
        }

        /**
         * Setting the package keeps these broadcasts inside this app, which matches the
         * not-exported receiver.
         */
        private fun intentWithAction(context: Context, action: String): Intent {
            return Intent(action).apply {
                `package` = context.packageName
            }
        }

        /**
         * Starts the service in the foreground for the player with the given id.
         */
        fun startService(context: Context, playerId: String) {
            val intent = Intent(context, PlayerService::class.java)
            intent.putExtra(KEY_PLAYER_ID, playerId)
            // Starting with startForegroundService obliges the service to call startForeground
            // soon; onStartCommand and stopService keep that rule.
            ContextCompat.startForegroundService(context, intent)
        }

        /**
         * Delivered through the running service's receiver, so it stops the service only if it is
         * serving that same player id; if no service is running, nothing acts on it.
         */
        fun stopService(context: Context, playerId: String) {
            context.sendBroadcast(stopWithPlayerIdIntent(context, playerId))
        }

        /**
         * Every startForeground call uses this one id, so each new notification replaces the shown
         * one.
         */
        const val NOTIFICATION_ID = 715827882
    }

    /**
     * Main.immediate keeps the flow collection on the main thread, the same thread as the
     * lifecycle and receiver callbacks, so the mutable fields below need no locking.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main.immediate)

    private var player: Player? = null

    private var playerLifecycleHelper: PlayerLifecycleHelper? = null

    /**
     * Becomes true after the first notification is posted; it tells stopService whether it still
     * owes a startForeground call.
     */
    private var isStartForegroundCalled: Boolean = false

    private lateinit var notifications: ServiceNotifications

    override fun onCreate() {
        super.onCreate()

        notifications = ServiceNotifications(
            context = this,
            playIntent = broadcastIntent(intentWithAction(this, ACTION_PLAY)),
            pauseIntent = broadcastIntent(intentWithAction(this, ACTION_PAUSE)),
            cancelIntent = broadcastIntent(intentWithAction(this, ACTION_STOP_SERVICE)),
        )

        registerBroadcastReceiver()
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Binding is not supported.
        return null
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // An intent without the id extra is ignored.
        intent?.getStringExtra(KEY_PLAYER_ID)?.let { playerId ->
            val player = PlayerFactory.playerWithId(playerId)
            if (player != null) {
                prepareForForeground(player)
            } else if (!isStartForegroundCalled) {
                // The player is gone; stopService still enters the foreground once before stopping.
                stopService()
            }
        }
        // If the process is killed, the service is not recreated; the caller must start it again
        // with a player id.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Stop the service once the app has no tasks left.
        val appTasks = (getSystemService(ACTIVITY_SERVICE) as ActivityManager).appTasks
        if (appTasks.isEmpty()) {
            stopService()
        }
    }

    override fun onDestroy() {
        serviceScope.cancel()
        shutdownPlayer(player, playerLifecycleHelper)
        player = null
        playerLifecycleHelper = null
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    private fun prepareForForeground(player: Player) {
        // A repeated start for the current player keeps its running collector; a null current
        // player never matches a non-null id.
        if (player.id == this.player?.id) {
            // Already serving this player.
            return
        }
        // Old collectors are cancelled first, so a notification for the previous player cannot
        // arrive after the switch.
        serviceScope.coroutineContext.cancelChildren()
        // Passes the old fields explicitly, because the next lines overwrite them.
        shutdownPlayer(this.player, playerLifecycleHelper)

        this.player = player
        this.playerLifecycleHelper = PlayerLifecycleHelper(player).apply {
            setActiveState(true)
        }

        startForeground(player)
    }

    private fun startForeground(player: Player) {

        // The session token is read once, so a token set on the player later would not reach the
        // notification.
        val dataFlow = combine(
            flowOf(player.mediaSessionToken),
            player.isPlayingOrBuffering,
            player.title,
            player.artImageUrl,
            player.notificationsSettingsFlow
        ) { token, isPlaying, trackTitle, artImageUrl, settings ->
            ServiceNotifications.Data(
                mediaSessionToken = token,
                isPlaying = isPlaying,
                title = trackTitle,
                artImage = artImageUrl,
                notificationSettings = settings
            )
        }

        // transformLatest cancels a notification flow still running for older data, so only
        // notifications for the newest data are posted.
        val notificationFlow = dataFlow.combine(
            player.contentIntentFlow
        ) { data, intent ->
            data.copy(openPlayerIntent = intent)
        }.transformLatest { data ->
            // Switch to the notifications of the latest data.
            emitAll(notifications.notifications(data))
        }

        serviceScope.launch {
            notificationFlow.collect { notification ->
                startForeground(NOTIFICATION_ID, notification)
                isStartForegroundCalled = true
            }
        }
    }

    /**
     * Broadcasts for any other player id are ignored.
     */
    private fun stopWithPlayerId(playerId: String) {
        if (playerId == player?.id) {
            stopService()
        }
    }

    private fun stopService() {
        serviceScope.coroutineContext.cancelChildren()
        shutdownPlayer(player, playerLifecycleHelper)
        // Settings are read before player is cleared, so the placeholder notification can still
        // use them.
        val settings = player?.notificationsSettings
        // For example, when the player is gone before any notification was posted, this
        // placeholder still satisfies the foreground requirement before the service stops.
        if (!isStartForegroundCalled) {
            startForeground(
                NOTIFICATION_ID,
                notifications.emptyNotification(settings)
            )
        }
        player = null
        playerLifecycleHelper = null
        // Passing true also removes the notification.
        stopForeground(true)
        stopSelf()
    }

    private fun shutdownPlayer(player: Player?, playerLifecycleHelper: PlayerLifecycleHelper?) {
        // The service flag is cleared even when there is no helper; pausing and release are left
        // to the helper path.
        player?.isServiceActive = false
        if (playerLifecycleHelper != null) {
            playerLifecycleHelper.setActiveState(false)
            if (player != null && !PlayerLifecycleHelper.hasActiveSubscribers(player.id)) {
                // Nobody else uses this player, so pause it.
                player.playWhenReady = false
            }
            // Called last, after the active state is cleared and playback is possibly paused.
            playerLifecycleHelper.playerMayBeReleased()
        }
    }

    private fun registerBroadcastReceiver() {
        val filter =
            IntentFilter().apply {
                addAction(ACTION_STOP_SERVICE_WITH_PLAYER_ID)
                addAction(ACTION_STOP_SERVICE)
                addAction(ACTION_PLAY)
                addAction(ACTION_PAUSE)
            }
        // The actions are sent only by this app, so the receiver is not exported (required from
        // Android 14 on).
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private val receiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            // Stop, play and pause come from the notification buttons; the player-id stop comes
            // from stopService.
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    ACTION_STOP_SERVICE -> {
                        stopService()
                    }
                    ACTION_STOP_SERVICE_WITH_PLAYER_ID -> {
                        intent.getStringExtra(KEY_PLAYER_ID)?.let { stopWithPlayerId(it) }
                    }
                    ACTION_PLAY -> {
                        // Play and pause do nothing when no player is attached.
                        player?.playWhenReady = true
                    }
                    ACTION_PAUSE -> {
                        player?.playWhenReady = false
                    }
                }
            }
        }

    /**
     * All three intents share request code 0 but differ in action, so the system keeps them as
     * separate PendingIntents; the immutable flag stops receivers from changing the intent.
     */
    private fun broadcastIntent(intent: Intent): PendingIntent {
        return PendingIntent.getBroadcast(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }
}
