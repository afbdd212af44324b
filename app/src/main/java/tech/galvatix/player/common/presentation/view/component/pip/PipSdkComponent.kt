/*
 * Puts the hosting activity into the platform's picture-in-picture mode on API 24 and later, and
 * brings the player back when that mode ends. Opening hides controls, switches to fullscreen if
 * needed and remembers whether fullscreen was already on. Leaving PiP restores the controls and
 * sends the fullscreen event again only when opening sent it. Resume and pause events restart or
 * stop playback depending on PiP state and on the config's background playback setting.
 */
package tech.galvatix.player.common.presentation.view.component.pip

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Intent
import android.os.Build
import android.util.Rational
import androidx.annotation.RequiresApi
import java.lang.ref.WeakReference
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.component.PlayerEventListener
import tech.galvatix.player.pub.component.PlayerHolder
import tech.galvatix.player.pub.config.UmaConfig
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.uma.model.InternalPlayerEventListener

/**
 * Component for PiP behaviour.
 *
 * @param activity context to open PiP with
 * @param config player configuration
 * @param componentEventManager component event manager
 */
@RequiresApi(Build.VERSION_CODES.N)
internal class PipSdkComponent(
    activity: Activity?,
    private val config: UmaConfig,
    private val componentEventManager: ComponentEventManager
) : PlayerHolder, PlayerEventListener, InternalPlayerEventListener {
    override lateinit var playerController: IPlayerController
    /**
     * Weakly held so the component does not keep the activity alive; every method becomes a no-op
     * once it is collected.
     */
    private val weakActivity: WeakReference<Activity> = WeakReference(activity)
    override val playerEvents: IntArray = intArrayOf(
        UmaPlayerEvents.FULLSCREEN_ON, // fullscreen on
        UmaPlayerEvents.FULLSCREEN_OFF // fullscreen off
    )

    override val componentEvents: IntArray = intArrayOf(
        ComponentEvents.PIP_SHOW, // open PiP
        ComponentEvents.PIP_HIDE, // hide PiP
        ComponentEvents.ON_RESUME, // fragment resumed
        ComponentEvents.ON_PAUSE, // fragment paused
        ComponentEvents.ON_PIP_MODE_CHANGED, // PiP mode changed
        ComponentEvents.ON_VIDEO_SIZE_CHANGED // video size changed
    )

    /**
     * Stays null until a video size within the allowed range arrives; while null, no ratio is
     * passed to the platform.
     */
    private var videoAspectRatio: Rational? = null
    /**
     * Set by openPip and cleared by hidePip or by leaving PiP; onResumeFragment resumes playback
     * only while it is true.
     */
    private var wasInPip = false

    private var isFullScreen = false
    /**
     * Snapshot of isFullScreen taken in openPip, so leaving PiP knows whether fullscreen was
     * entered only for PiP.
     */
    private var wasInFullScreen = false
    /**
     * Shared bundle carrying false under key SHOULD_ROTATE, sent with ON_FULLSCREEN_PRESSED when entering
     * and leaving PiP.
     */
    private val bundle by lazy {
        EventBundle().apply {
            put(EventBundleExtras.SHOULD_ROTATE, false)
        }
    }

    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            ComponentEvents.PIP_SHOW -> openPip()
            ComponentEvents.PIP_HIDE -> hidePip()
            // PIP_CLOSE is not in componentEvents, so this branch runs only if that event is
            // delivered anyway.
            ComponentEvents.PIP_CLOSE -> closePip()
            ComponentEvents.ON_RESUME -> onResumeFragment()
            ComponentEvents.ON_PAUSE -> onPauseFragment()
            ComponentEvents.ON_PIP_MODE_CHANGED -> onPipModeChanged(data)
            ComponentEvents.ON_VIDEO_SIZE_CHANGED -> onVideoSizeChanged(data)
            UmaPlayerEvents.FULLSCREEN_ON -> isFullScreen = true
            UmaPlayerEvents.FULLSCREEN_OFF -> isFullScreen = false
        }
    }

    private fun onVideoSizeChanged(data: EventBundle?) {
        val width = data?.get(EventBundleExtras.VIDEO_WIDTH) as? Int ?: return
        val height = data[EventBundleExtras.VIDEO_HEIGHT] as? Int ?: return
        // A zero height would give an infinite ratio, so the size is ignored.
        if (height == 0) {
            return
        }
        val aspectRatio = width.toFloat() / height
        // Accepts ratios from 0.41841 to 2.39. For example, 1920x1080 gives about 1.78 and is
        // stored as Rational(1920, 1080), while 100x300 gives about 0.33 and keeps the previous
        // ratio.
        if (aspectRatio in MIN_ASPECT_RATIO..MAX_ASPECT_RATION) {
            videoAspectRatio = Rational(width, height)
        }
    }

    private fun onResumeFragment() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val activity = weakActivity.get()
            // Comparing with false also skips the case where the activity is gone, because a null
            // activity gives null, not false.
            if (activity?.isInPictureInPictureMode == false && wasInPip) {
                playerController.play()
            }
        }
    }

    private fun onPauseFragment() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val activity = weakActivity.get()
            // Pauses only when the activity exists, is not in PiP and the config's
            // hasBackgroundPlayback is false.
            if (activity?.isInPictureInPictureMode == false && config.hasBackgroundPlayback == false) {
                playerController.pause()
            }
        }
    }

    private fun onPipModeChanged(data: EventBundle?) {
        // Only an explicit false acts; true or a missing value is ignored.
        if (data?.get(EventBundleExtras.PIP_MODE) == false) {
            wasInPip = false
            componentEventManager.notify(ComponentEvents.SHOW_CONTROLS)
            if (!wasInFullScreen) {
                // Sent only when openPip sent the same event, so a player that was already
                // fullscreen is left as it was.
                componentEventManager.notify(ComponentEvents.ON_FULLSCREEN_PRESSED, bundle)
            }
        }
    }

    private fun openPip() {
        this.componentEventManager.notify(ComponentEvents.HIDE_CONTROLS)
        // Must be saved before the fullscreen event is sent, otherwise a FULLSCREEN_ON arriving in
        // response would be recorded as the earlier state.
        wasInFullScreen = isFullScreen
        if (!wasInFullScreen) {
            this.componentEventManager.notify(ComponentEvents.ON_FULLSCREEN_PRESSED, bundle)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val pipBuilder = PictureInPictureParams.Builder()
            // Without a stored ratio the builder is left without one.
            videoAspectRatio?.let { pipBuilder.setAspectRatio(it) }
            weakActivity.get()?.enterPictureInPictureMode(pipBuilder.build())
        } else {
            weakActivity.get()?.enterPictureInPictureMode()
        }
        wasInPip = true
    }

    private fun hidePip() =
        weakActivity.get()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
                // javaClass resolves to the activity's own class; together with the reorder flag
                // it brings the existing activity to the front, ending PiP.
                val intent = Intent(this, javaClass)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
                wasInPip = false
            }
        }

    private fun closePip() =
        weakActivity.get()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
                // With false, the task is moved back only if this activity is the root of its
                // task.
                weakActivity.get()?.moveTaskToBack(false)
            }
        }

    private companion object {
        const val MIN_ASPECT_RATIO = 0.41841f
        const val MAX_ASPECT_RATION = 239f / 100f
    }
}
