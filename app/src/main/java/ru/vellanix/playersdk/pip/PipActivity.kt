/*
 * Hosts an existing player in picture-in-picture in its own task. onCreate looks the player up by
 * the id in the intent, binds it to the PlayerView, and subscribes to PiP actions, the video
 * aspect ratio and the player's own PiP flag on a main-thread scope that onDestroy cancels. On a
 * resume it enters PiP with the video's ratio, or with the source rect's ratio while the video
 * size is unknown. Leaving PiP, whether reported by the system callback or by the player's flag,
 * runs exitFromPip once; it waits until the activity is started or resumed and then hands off to
 * ExitFromPipCollector. onStop pauses playback and stashes the flag, and onStart restores it.
 */
package ru.vellanix.playersdk.pip

import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.util.Rational
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.doOnLayout

import com.google.android.exoplayer2.ui.PlayerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

import ru.vellanix.playersdk.Player
import ru.vellanix.playersdk.PlayerFactory
import ru.vellanix.playersdk.PlayerLifecycleHelper
import ru.vellanix.playersdk.R
import ru.vellanix.playersdk.utils.ui.rectInWindow

internal class PipActivity: AppCompatActivity() {

    companion object {

        private const val KEY_PLAY_WHEN_READY = "playWhenReady"
        private const val KEY_PLAYER_ID = "playerId"
        private const val KEY_SOURCE_RECT_HINT = "sourceRectHint"

        /**
         * Fallback when neither the video nor the source rect gives a usable ratio.
         */
        val DEFAULT_ASPECT_RATIO = Rational(16, 9)

        /**
         * Counts PipActivity instances between onStart and onStop across the process; a system PiP
         * exit counts as user initiated only when this is exactly 1.
         */
        private var pipActivitiesStarted = 0

        /**
         * NEW_TASK with MULTIPLE_TASK starts each PiP activity in a separate task, and
         * NO_ANIMATION together with overridePendingTransition(0, 0) suppresses transitions.
         */
        internal fun buildIntent(context: Context, playerId: String, sourceRectHint: Rect): Intent {
            return Intent(context, PipActivity::class.java)
                .putExtra(KEY_PLAYER_ID, playerId)
                .putExtra(KEY_SOURCE_RECT_HINT, sourceRectHint)
                .addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
        }
    }

    private lateinit var playerView: PlayerView
    private lateinit var playerShutter: View
    /**
     * Null after onCreate only when the id is missing or unknown, in which case the activity
     * finishes at once; ExitFromPipCollector also reads it.
     */
    internal var player: Player? = null
    private var pipActionsHelper: PipActionsHelper? = null
    /**
     * Playback flag stashed by onStop or read from saved state, applied and cleared by the next
     * onStart; null means there is nothing to restore.
     */
    private var playWhenReady: Boolean? = null
    /**
     * Set when enterInPip is scheduled and cleared in onPause, so each resume requests PiP at most
     * once.
     */
    private var enterInPipRequested = false
    /**
     * Set by ExitFromPipCollector for user-initiated exits, so the posted onStop check does not
     * pause the player on the way out.
     */
    internal var finishedByExpanding = false
    /**
     * Main.immediate runs work inline when already on the main thread; cancelling this in
     * onDestroy stops every flow launched here.
     */
    private val activityScope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * isResumed and isStarted mirror the lifecycle so exitFromPip can wait for a visible activity.
     */
    private val isResumed = MutableStateFlow(false)
    private val isStarted = MutableStateFlow(false)
    /**
     * Mirrors the system PiP callback; waitActivityInPipMode suspends on it until PiP is active.
     */
    internal val activityInPipModeFlow = MutableStateFlow(false)
    /**
     * Latched by the first exitFromPip call and never reset; also makes willBeFinishedSoon true.
     */
    internal var isExitFromPipInitiated: Boolean = false
    /**
     * Shared builder, so the aspect ratio and actions set at different times accumulate into every
     * params object built.
     */
    private val pipParamsBuilder = PictureInPictureParams.Builder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        player = intent.getStringExtra(KEY_PLAYER_ID)?.let { PlayerFactory.playerWithId(it) }
        val player = this.player
        // Finishing before inflating leaves playerView uninitialized, which onDestroy checks.
        if (player == null) {
            finish()
            return
        }

        WindowCompat.setDecorFitsSystemWindows(window, /* decorFitsSystemWindows= */ false)

        overridePendingTransition(0, 0)

        setContentView(R.layout.player_sdk_activity_pip)
        playerShutter = findViewById(R.id.player_view_shutter)
        playerView = findViewById(R.id.player_view)
        playerView.player = player.videoPlayer

        // Only a recreated activity restores the flag; the default true applies when nothing was
        // stashed at save time.
        if (savedInstanceState != null) {
            playWhenReady = savedInstanceState.getBoolean(KEY_PLAY_WHEN_READY, true)
        }

        pipActionsHelper = PipActionsHelper(this, player)
            .also { pipActionsHelper ->
                subscribeControlsState(pipActionsHelper)
            }

        subscribeVideoAspectRatio(player)

        // The player's own PiP flag turning false closes this activity as a non-user exit.
        player
            .isInPictureInPictureMode
            .onEach { isInPipMode: Boolean -> onPlayerPipModeChanged(isInPipMode) }
            .launchIn(activityScope)
    }

    override fun onStart() {
        super.onStart()
        isStarted.value = true
        // Incremented here and decremented in onStop, so the count seen by
        // onPictureInPictureModeChanged includes this activity while it is started.
        ++pipActivitiesStarted
        pipActionsHelper?.subscribeActions()
        val player = this.player
        if (player != null) {
            // Example: onStop stashed true and paused the player, so playback resumes here and the
            // stash is cleared.
            playWhenReady?.let { player.playWhenReady = it }
            playWhenReady = null
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed.value =  true
    }

    override fun onPostResume() {
        super.onPostResume()
        // Requests PiP only when not already in it, not yet requested since the last pause, and
        // not finishing or exiting.
        if (!isInPictureInPictureMode
            && !enterInPipRequested
            && !willBeFinishedSoon()
        ) {
            enterInPip(player = player!! /* `player != null` был ранее проверен */, intent)
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed.value =  false
        // Allows a new PiP request on the next resume.
        enterInPipRequested = false
    }

    override fun onStop() {
        // With isResumed already false after onPause, this keeps a pending exit signal waiting
        // until the next onStart.
        isStarted.value = false
        super.onStop()
        --pipActivitiesStarted
        pipActionsHelper?.unsubscribeActions()
        val player = this.player ?: return
        // Deferred to a later main-loop message, so a finish or exitFromPip that happens just
        // after onStop still counts in willBeFinishedSoon.
        window.decorView.post {
            // If the activity stays, pause and stash the flag for onStart; if it is going away,
            // pause only when not expanding and PlayerLifecycleHelper reports no active
            // subscribers for this player id.
            if (!willBeFinishedSoon()) {
                // Запоминаем состояние воспроизведения, чтобы восстановить его в onStart
                playWhenReady = player.playWhenReady
                player.playWhenReady = false
            } else if (!finishedByExpanding && !PlayerLifecycleHelper.hasActiveSubscribers(player.id)) {
                player.playWhenReady = false
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a stashed flag is saved; otherwise onCreate falls back to true.
        playWhenReady?.let { outState.putBoolean(KEY_PLAY_WHEN_READY, it) }
    }

    override fun onDestroy() {
        // Also cancels an exit still waiting for the activity to become visible.
        activityScope.cancel()
        if (::playerView.isInitialized) {
            playerView.player = null
        }
        // Reports the exit even when the activity is destroyed without ExitFromPipCollector
        // running.
        player?.onExitFromPipMode()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Runs after every finish, including the one in onCreate and the one in
        // ExitFromPipCollector, to suppress the close animation.
        overridePendingTransition(0, 0)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(/* isInPictureInPictureMode= */ isInPictureInPictureMode, newConfig)
        activityInPipModeFlow.value = isInPictureInPictureMode
        if (!isInPictureInPictureMode) {
            // With a count of 1 the collector sends the player's content intent; with 0 or 2 or
            // more it only finishes.
            exitFromPip(initiatedByUser= pipActivitiesStarted == 1)
        } else {
            adaptUiToPipMode()
        }
    }

    private fun onPlayerPipModeChanged(isInPipMode: Boolean) {
        if (!isInPipMode) {
            // A player-driven exit never sends the content intent.
            exitFromPip(initiatedByUser = false)
        }
    }

    private fun enterInPip(player: Player, intent: Intent) {
        // Throws if the intent lacks the rect; buildIntent always adds it.
        val sourceRectHint = intent.getParcelableExtra<Rect>(KEY_SOURCE_RECT_HINT)!!
        enterInPip(player, sourceRectHint)
    }

    private fun enterInPip(player: Player, srcPlayerRect: Rect) {
        enterInPipRequested = true
        // Waits for layout before touching the views and entering PiP; runs immediately when the
        // decor view is already laid out.
        window.decorView.doOnLayout {
            var aspectRatio = player.videoAspectRatio.value
            // NaN means the video size is unknown: show the shutter instead of the video and use
            // the source rect's ratio, for example 1280x720 gives 1280/720, or 16:9 when the rect
            // is empty.
            if (aspectRatio.isNaN()) {
                playerView.visibility = View.INVISIBLE
                playerShutter.visibility = View.VISIBLE
                aspectRatio = if (srcPlayerRect.width() > 0 && srcPlayerRect.height() > 0) {
                    Rational(srcPlayerRect.width(), srcPlayerRect.height())
                } else {
                    DEFAULT_ASPECT_RATIO
                }
            } else {
                playerView.visibility = View.VISIBLE
                playerShutter.visibility = View.GONE
            }
            pipParamsBuilder.setAspectRatio(aspectRatio)

            // Rechecked because the activity may have paused or started exiting before layout ran.
            if (!willBeFinishedSoon() && isResumed.value) {
                enterPictureInPictureMode(pipParamsBuilder.build())
            }
        }
    }

    private fun exitFromPip(initiatedByUser: Boolean) {
        // Runs once per activity; a later exit from the other source is ignored.
        if (isExitFromPipInitiated) {
            return
        }
        isExitFromPipInitiated = true
        adaptUiToExitFromPip()
        // Emits a single true once the activity is started or resumed, at once if it already is,
        // otherwise after the next onStart.
        val exitSignal = combine(
                flow = isResumed,
                flow2 = isStarted,
                transform = { resumed, started -> resumed || started }
            )
            .filter { signal -> signal }
            .take(1)
        // Collected on activityScope, so onDestroy cancels an exit still waiting.
        activityScope.launch {
            exitSignal.collect(ExitFromPipCollector(this@PipActivity, initiatedByUser))
        }
    }

    /**
     * Shows the video again and resets translation and scale so the view fills the PiP window.
     */
    private fun adaptUiToPipMode() {
        playerView.visibility = View.VISIBLE
        playerShutter.visibility = View.GONE
        window.decorView.setBackgroundResource(R.color.player_sdk_base_light_primary)
        // Сбрасываем translation и scale
        playerView.translationX = 0f
        playerView.translationY = 0f
        playerView.scaleX = 1f
        playerView.scaleY = 1f
    }

    private fun adaptUiToExitFromPip() {
        // Hides the video during the exit; the shutter stays hidden too, so only the transparent
        // window remains.
        playerView.visibility = View.INVISIBLE
        playerShutter.visibility = View.GONE
        // Делаем фон window decorView прозрачным
        window.decorView.setBackgroundResource(android.R.color.transparent)
    }

    private fun subscribeControlsState(pipActionsHelper: PipActionsHelper) {
        pipActionsHelper
            .actionsList
            .onStart {
                // Collection starts only after PiP is active, so actions are pushed while in PiP.
                waitActivityInPipMode()
            }
            .onEach { actions: List<RemoteAction> ->
                updatePipActions(actions = actions)
            }
            .launchIn(activityScope)
    }

    private fun updatePipActions(actions: List<RemoteAction>) {
        // The builder keeps the actions for later builds even when not in PiP.
        pipParamsBuilder.setActions(actions)
        if (isInPictureInPictureMode) {
            setPictureInPictureParams(pipParamsBuilder.build())
        }
    }

    private fun subscribeVideoAspectRatio(player: Player) {
        player
            .videoAspectRatio
            .onStart {
                // Aspect ratio updates are applied only once PiP is active.
                waitActivityInPipMode()
            }
            .onEach { aspectRatio: Rational ->
                updatePipAspectRatio(aspectRatio)
            }
            .launchIn(activityScope)
    }

    private fun updatePipAspectRatio(aspectRatio: Rational) {
        // A NaN ratio keeps the ratio chosen in enterInPip.
        if (aspectRatio == Rational.NaN) {
            return
        }
        pipParamsBuilder.setAspectRatio(aspectRatio)
        if (isInPictureInPictureMode) {
            setPictureInPictureParams(pipParamsBuilder.build())
        }
    }

    /**
     * Масштабирует и смещает playerView так, чтобы он вписался в targetRect
     *
     * @return Rect в координатах окна трансформированного playerView
     */
    private fun transformPlayerView(
        playerView: View,
        targetRect: Rect,
        allowDeformation: Boolean,
    ): Rect {
        val initRectInWin = playerView.rectInWindow()
        val dy = targetRect.top - initRectInWin.top
        val dx = targetRect.left - initRectInWin.left
        val initWidthF = initRectInWin.width().toFloat()
        val initHeightF = initRectInWin.height().toFloat()
        val targetWidthF = targetRect.width().toFloat()
        val targetHeightF = targetRect.height().toFloat()

        var scaleW = initWidthF / targetWidthF
        var scaleH = initHeightF / targetHeightF
        if (!allowDeformation) {
            val scale = scaleW.coerceAtLeast(scaleH)
            scaleW = scale
            scaleH = scale
        }

        val widthF = initWidthF / scaleW
        val heightF = initHeightF / scaleH

        val resultX = (targetWidthF - widthF) / 2f
        val resultY = (targetHeightF - heightF) / 2f

        var transformedRectInWin = initRectInWin.apply {
            offset(dx + resultX.toInt(), dy + resultY.toInt())
        }
        playerView.translationY = (dy - ((initHeightF - heightF) / 2f - resultY).toInt()).toFloat()
        playerView.translationX = (dx - ((initWidthF - widthF) / 2f  - resultX).toInt()).toFloat()
        playerView.scaleX = 1 / scaleW
        playerView.scaleY = 1 / scaleH

        return transformedRectInWin.apply {
            right = left + widthF.toInt()
            bottom = top + heightF.toInt()
        }
    }

    private suspend fun waitActivityInPipMode() {
        // Returns at once if already in PiP, since the state flow holds its current value.
        activityInPipModeFlow
            .filter { isInPipMode -> isInPipMode }
            .first()
    }

    private fun willBeFinishedSoon(): Boolean {
        // True while finishing or after an exit has begun; blocks new PiP entry and makes the
        // onStop check release playback instead of stashing it.
        return isFinishing || isExitFromPipInitiated
    }
}
