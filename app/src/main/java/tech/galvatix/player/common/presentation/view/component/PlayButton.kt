/*
 * A round play/pause view centred over the player that shows, hides and swaps its icon in response
 * to player events and to events from other components. onEvent first forwards every event to
 * ThemeDelegate and then updates two flags, isBuffering and isHideButton, which decide whether
 * later events may show the button. Showing grows the view from zero scale and fades it in. Hiding
 * fades it out and sets GONE only at the end. Auto-hide runs on a main-looper Handler after
 * hideTime and reads playerController, so the controller must be assigned before any event that
 * schedules hiding arrives.
 */
package tech.galvatix.player.common.presentation.view.component

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import tech.galvatix.player.R
import tech.galvatix.player.common.presentation.view.widget.UmaImageView
import tech.galvatix.player.common.utils.extension.lazy.bindView
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.component.VisualPlayerComponent
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.pub.view.Tintable
import tech.galvatix.player.uma.model.UmaPlayerComponent

internal class PlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val hideTime: Long,
    private val componentEventManager: ComponentEventManager
) : FrameLayout(context, attrs, defStyleAttr), VisualPlayerComponent, UmaPlayerComponent, Tintable,
    View.OnClickListener {

    override lateinit var playerController: IPlayerController
    /**
     * Of these, CONTENT_LOADED has no branch in the when below and only reaches themeDelegate.
     */
    override val playerEvents: IntArray =
        intArrayOf(
            UmaPlayerEvents.CONTENT_LOADED, UmaPlayerEvents.BUFFERING_FINISHED, UmaPlayerEvents.READY,
            UmaPlayerEvents.PLAY, UmaPlayerEvents.PAUSE, UmaPlayerEvents.FINISH
        )
    /**
     * Every one of these seven events has its own branch in onEvent.
     */
    override val componentEvents: IntArray =
        intArrayOf(
            ComponentEvents.ON_FULLSCREEN_PRESSED, ComponentEvents.ON_SINGLE_TAP_SCREEN, ComponentEvents.HIDE_CONTROLS,
            ComponentEvents.PIP_CLOSE, ComponentEvents.INVISIBLE_CONTROLS, ComponentEvents.ON_DOUBLE_TAP_SCREEN,
            ComponentEvents.USER_INTERACT_WITH_PANEL
        )
    private val themeDelegate = ThemeDelegate(this)
    private val playButton: UmaImageView? by bindView(R.id.center_play_image)
    /**
     * Set by USER_INTERACT_WITH_PANEL and cleared by BUFFERING_FINISHED. While it is true, screen
     * taps do not start auto-hide.
     */
    private var isBuffering: Boolean = false
    /**
     * Set by PIP_CLOSE or ON_DOUBLE_TAP_SCREEN and cleared only by HIDE_CONTROLS. While it is
     * true, PAUSE, READY and FINISH never show the button.
     */
    private var isHideButton: Boolean = false

    // Every visibility change is reported to the other components (10018 shown, 10019 hidden)
    private var buttonVisibility: Int
        get() = visibility
        set(value) {
            visibility = value
            componentEventManager.notify(if (value == VISIBLE) 10018 else 10019)
        }

    /**
     * Holds the last tint colour, which is reapplied each time the icon is swapped so that both
     * icons keep the tint.
     */
    @ColorInt
    private var color: Int = Color.WHITE

    /**
     * This handler holds only auto-hide callbacks, so stopScheduleHiding can clear all of them
     * with a null token.
     */
    private val uiHandler = Handler(context.mainLooper)

    init {
        inflate(context, R.layout.button_center_play, this)
        background = ContextCompat.getDrawable(context, R.drawable.circle_play_background_shape)
        // The view starts transparent. showButton fades it in, and hide animates only when alpha
        // is above zero.
        alpha = 0f
        playButton?.setOnClickListener(this)
        // This goes through the setter, so a hidden notification is already sent during
        // construction.
        buttonVisibility = GONE
    }

    /**
     * A new object is returned on every call, so changes made to the returned params are not kept
     * and the view stays centred at wrap size.
     */
    override fun getLayoutParams(): FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        Gravity.CENTER
    )

    override fun onEvent(event: Int, data: EventBundle?) {
        themeDelegate.onEvent(event, data)
        when (event) {
            UmaPlayerEvents.PAUSE -> {
                changeImageToPlay()
                stopScheduleHiding()
                // Any pending hide is cancelled first, so the Play icon stays on screen until
                // another event removes it.
                if (buttonVisibility != VISIBLE && !isHideButton) showButton()
            }
            UmaPlayerEvents.PLAY -> {
                changeImageToPause()
                scheduleHiding()
            }
            // Clearing isBuffering lets later taps (ON_FULLSCREEN_PRESSED, ON_SINGLE_TAP_SCREEN) show the
            // button with auto-hide again.
            UmaPlayerEvents.BUFFERING_FINISHED -> isBuffering = false
            UmaPlayerEvents.READY -> if (!isHideButton) showButton()
            ComponentEvents.HIDE_CONTROLS -> {
                // HIDE_CONTROLS lifts the PIP_CLOSE/ON_DOUBLE_TAP_SCREEN block. READY and FINISH then stop
                // being ignored.
                isHideButton = false
                showButtonWithHiding()
            }
            ComponentEvents.PIP_CLOSE, ComponentEvents.ON_DOUBLE_TAP_SCREEN -> {
                isHideButton = true
                hide()
            }
            ComponentEvents.ON_FULLSCREEN_PRESSED -> {
                // If the button is hidden and nothing is buffering, it shows with auto-hide. If it
                // is visible or buffering, it hides only while the player is playing and otherwise
                // stays as it is.
                if (buttonVisibility != VISIBLE && !isBuffering) showButtonWithHiding() else if (playerController.isPlaying) hide()
            }
            // While buffering, the Play icon is forced on and stays up with no pending hide.
            ComponentEvents.ON_SINGLE_TAP_SCREEN -> if (!isBuffering) showButtonWithHiding() else showPlayPermanent()
            UmaPlayerEvents.FINISH -> if (!isHideButton) showPlayPermanent()
            ComponentEvents.USER_INTERACT_WITH_PANEL -> {
                // While buffering the button hides, and an ON_SINGLE_TAP_SCREEN then shows Play with no
                // auto-hide.
                isBuffering = true
                hide()
            }
            // Nothing is hidden at once. The hide is only scheduled, and only while playing with a
            // non-zero hideTime.
            ComponentEvents.INVISIBLE_CONTROLS -> scheduleHiding()
        }
    }

    override fun tint(@ColorInt color: Int) {
        this.color = color
        playButton?.tint(color)
    }

    private fun changeImageToPlay() = playButton?.let {
        it.setColoredImage(R.drawable.ic_play, color)
        it.setPadding(
            it.resources.getDimensionPixelSize(R.dimen.start_center_play_button_padding),
            it.resources.getDimensionPixelSize(R.dimen.top_center_play_button_padding),
            it.resources.getDimensionPixelSize(R.dimen.end_center_play_button_padding),
            it.resources.getDimensionPixelSize(R.dimen.bottom_center_play_button_padding)
        )
    }

    private fun changeImageToPause() = playButton?.let {
        it.setColoredImage(R.drawable.ic_pause, color)
        it.setPadding(
            it.resources.getDimensionPixelSize(R.dimen.start_center_pause_button_padding),
            it.resources.getDimensionPixelSize(R.dimen.top_center_pause_button_padding),
            it.resources.getDimensionPixelSize(R.dimen.end_center_pause_button_padding),
            it.resources.getDimensionPixelSize(R.dimen.bottom_center_pause_button_padding)
        )
    }

    private fun showButton() {
        scaleX = 0f
        scaleY = 0f
        buttonVisibility = VISIBLE
        // Scale is reset to zero first, so each show grows from the centre. The animator uses its
        // default duration.
        animate()?.alpha(1f)?.scaleX(1f)?.scaleY(1f)
    }

    private fun showButtonPermanent() {
        stopScheduleHiding()
        showButton()
    }

    private fun showButtonWithHiding() {
        showButton()
        scheduleHiding()
    }

    private fun showPlayPermanent() {
        changeImageToPlay()
        showButtonPermanent()
    }

    private fun hide() {
        if (alpha > 0f) {
            animate()?.alpha(0f)?.withEndAction {
                // GONE is set only after the fade ends, so the hidden notification comes after the
                // fade-out.
                buttonVisibility = GONE
            }
        }
    }

    private fun scheduleHiding() {
        // With hideTime 3000 while playing, hide runs 3 s later. A hideTime of 0 turns auto-hide
        // off.
        if (hideTime != 0L && playerController.isPlaying) {
            // An earlier pending hide is dropped, so only the latest schedule counts.
            stopScheduleHiding()
            uiHandler.postDelayed({ hide() }, hideTime)
        }
    }

    private fun stopScheduleHiding() {
        uiHandler.removeCallbacksAndMessages(null)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // A click goes out as component event ON_SINGLE_TAP_SCREEN, the same event as a screen
            // tap, so PlayPauseSwitcherComponent toggles playback.
            R.id.center_play_image -> componentEventManager.notify(ComponentEvents.ON_SINGLE_TAP_SCREEN)
        }
    }
}
