/*
 * Supplies picture-in-picture remote actions for rewind, play/pause and fast-forward, and routes
 * their taps back to the player. Each action carries a pending broadcast whose extra names a
 * control, and the receiver maps that extra to a player call. actionsList reruns buildActions
 * whenever the player's state, playing flag or seek permissions change. The caller must register
 * the receiver with subscribeActions before taps can arrive and remove it with unsubscribeActions.
 */
package ru.vellanix.playersdk.pip

import android.app.Activity
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import ru.vellanix.playersdk.Player
import ru.vellanix.playersdk.R
import ru.vellanix.playersdk.RegularState

internal class PipActionsHelper(
    private val activity: Activity,
    private val player: Player,
) {

    /**
     * These are built once in init and reused, so buildActions picks among them instead of
     * creating new pending intents on every change.
     */
    private val playAction: RemoteAction
    private val pauseAction: RemoteAction
    private val rewindAction: RemoteAction
    private val fastForwardAction: RemoteAction

    private val broadcastReceiver: BroadcastReceiver

    val actionsList: Flow<List<RemoteAction>>

    init {
        playAction = createPlayAction()
        pauseAction = createPauseAction()
        rewindAction = createRewindAction()
        fastForwardAction = createFastForwardAction()

        // Broadcasts with another action, or with an unknown control extra, are ignored because
        // the default CONTROL_TYPE_UNKNOWN matches no branch.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null || intent.action != ACTION_PIP_PLAYER_CONTROL) {
                    return
                }

                when (intent.getIntExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_UNKNOWN)) {
                    // Play and pause share one control type, so the player toggles whichever of
                    // the two icons was tapped.
                    CONTROL_TYPE_PLAY_PAUSE -> player?.onPlayPauseClick()

                    CONTROL_TYPE_REWIND -> player?.onRewindClick()

                    CONTROL_TYPE_FAST_FORWARD -> player?.onFastForwardClick()
                }
            }
        }

        // The combine discards the values and only signals a change, and it emits for the first
        // time once all four flows have produced a value.
        val innerFlow = combine(
            player.state,
            player.isPlayingOrBuffering,
            player.fastForwardAllowed,
            player.rewindAllowed
        ) { _, _, _, _ -> }

        // Each collection subscribes to innerFlow afresh and turns every signal into a newly built
        // list that reads the flows' current values.
        actionsList = object : Flow<List<RemoteAction>> {
            override suspend fun collect(collector: FlowCollector<List<RemoteAction>>) {
                innerFlow.collect {
                    collector.emit(buildActions())
                }
            }
        }
    }

    fun subscribeActions() {
        // The PiP actions are this app's own pending intents, so the receiver is not exported.
        ContextCompat.registerReceiver(
            activity, broadcastReceiver, IntentFilter(ACTION_PIP_PLAYER_CONTROL), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Must follow subscribeActions, because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    fun unsubscribeActions() {
        activity.unregisterReceiver(broadcastReceiver)
    }

    /**
     * Example: in the regular state, playing, with rewind allowed and fast-forward not, and more
     * than one slot, the result is [rewind, pause]; with one slot it is only [pause].
     */
    fun buildActions(): List<RemoteAction> = if (player.state.value != RegularState) {
        // Actions are shown only in the regular state.
        listOf()
    } else {
        val playPauseAction = if (player.isPlayingOrBuffering.value) pauseAction else playAction

        if (activity.maxNumPictureInPictureActions > 1) {
            ArrayList<RemoteAction>(3).apply {
                if (player.rewindAllowed.value) {
                    add(rewindAction)
                }

                add(playPauseAction)

                if (player.fastForwardAllowed.value) {
                    add(fastForwardAction)
                }
            }
        } else {
            listOf(playPauseAction)
        }
    }

    private fun createPlayAction() = createRemoteAction(
        R.drawable.player_sdk_ic_pip_play,
        R.string.player_sdk_player_play,
        REQUEST_CODE_PLAY_PAUSE,
        CONTROL_TYPE_PLAY_PAUSE
    )

    private fun createPauseAction() = createRemoteAction(
        R.drawable.player_sdk_ic_pip_pause,
        R.string.player_sdk_player_pause,
        REQUEST_CODE_PLAY_PAUSE,
        CONTROL_TYPE_PLAY_PAUSE
    )

    private fun createRewindAction() = createRemoteAction(
        R.drawable.player_sdk_ic_rewind,
        R.string.player_sdk_player_rewind,
        REQUEST_CODE_REWIND,
        CONTROL_TYPE_REWIND
    )

    private fun createFastForwardAction() = createRemoteAction(
        R.drawable.player_sdk_ic_fastforward,
        R.string.player_sdk_player_fast_frorward,
        REQUEST_CODE_FAST_FORWARD,
        CONTROL_TYPE_FAST_FORWARD
    )

    private fun createRemoteAction(
        @DrawableRes iconResId: Int,
        @StringRes titleResId: Int,
        requestCode: Int,
        controlType: Int
    ): RemoteAction {
        val title = activity.getString(titleResId)
        val intent = Intent(ACTION_PIP_PLAYER_CONTROL).apply {
            putExtra(EXTRA_CONTROL_TYPE, controlType)
        }

        // The intents differ only in their extras, which PendingIntent matching ignores, so
        // distinct request codes keep the actions' pending intents apart. Play and pause share one
        // code and control type, and therefore one pending intent. FLAG_IMMUTABLE keeps the extra
        // fixed.
        val pendingIntent = PendingIntent.getBroadcast(
            activity.applicationContext,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        return RemoteAction(
            Icon.createWithResource(activity.applicationContext, iconResId),
            title,
            title,
            pendingIntent
        )
    }

    companion object {
        private const val ACTION_PIP_PLAYER_CONTROL = "pipPlayerControl"

        private const val REQUEST_CODE_PLAY_PAUSE = 100
        private const val REQUEST_CODE_REWIND = 105
        private const val REQUEST_CODE_FAST_FORWARD = 104
        private const val EXTRA_CONTROL_TYPE = "controlType"
        private const val CONTROL_TYPE_UNKNOWN = 0
        private const val CONTROL_TYPE_PLAY_PAUSE = 1
        private const val CONTROL_TYPE_REWIND = 2
        private const val CONTROL_TYPE_FAST_FORWARD = 3
    }
}
