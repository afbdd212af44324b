/*
 * Changes the activity window's brightness from vertical scroll gestures over the player and shows
 * a percentage indicator while doing so. Scroll events carry an x position and a y distance. If x
 * lies within the touchable child's width, the distance divided by the measured player height is
 * added to the current window brightness, and the result is applied only if it stays within 0..1.
 * A content observer, registered while the view is attached, copies system brightness changes into
 * the window as well. Player events track fullscreen and control visibility; together with the
 * indicator setting, these decide whether the indicator shows, and content parameters supply its
 * tint.
 */
package tech.galvatix.player.common.presentation.view.component

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import kotlin.math.roundToInt

import tech.galvatix.player.R
import tech.galvatix.player.common.presentation.view.widget.BrightnessView
import tech.galvatix.player.common.utils.extension.BrightnessUtils.hasIndicator
import tech.galvatix.player.common.utils.extension.lazy.bindView
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.component.PlayerEventListener
import tech.galvatix.player.pub.component.PlayerHolder
import tech.galvatix.player.pub.component.VisualComponent
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.pub.view.Tintable
import tech.galvatix.player.uma.model.InternalPlayerEventListener
import tech.galvatix.player.uma.model.UmaAdditionalContentParams

@Suppress("unused")
internal class BrightnessComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    brightnessControl: Int,
    private val componentEventManager: ComponentEventManager
) : FrameLayout(context, attrs, defStyleAttr), Tintable, PlayerHolder, VisualComponent,
    IndicatorComponent, PlayerEventListener, InternalPlayerEventListener {

    override lateinit var playerController: IPlayerController

    private val cResolver: ContentResolver = context.contentResolver
    /**
     * Null when the context is not an Activity. In that case every brightness change returns
     * early.
     */
    private val window = (context as? Activity)?.window
    /**
     * Zero until the first measure pass, which blocks scroll changes that would otherwise divide
     * by zero.
     */
    private var playerHeight: Int = 0
    /**
     * Handler() uses the looper of the constructing thread, so onChange is delivered on that
     * thread.
     */
    private val systemBrightnessObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            setWindowBrightnessAsSystemBrightness()
        }
    }

    override val playerEvents: IntArray = intArrayOf(
        UmaPlayerEvents.CONTENT_LOADED, UmaPlayerEvents.FULLSCREEN_ON, UmaPlayerEvents.FULLSCREEN_OFF,
        UmaPlayerEvents.CONTROLS_SHOW, UmaPlayerEvents.CONTROLS_HIDE
    )
    override val componentEvents: IntArray = intArrayOf(ComponentEvents.ON_VERTICAL_SCROLL, ComponentEvents.START_SHOWING_VOLUME_INDICATOR)

    private var isFullscreen = false
    private val hasIndicator = brightnessControl.hasIndicator()
    /**
     * Set by doNotShowIndicatorWithControls and never reset. Once it is true, the indicator is
     * suppressed while the controls are shown.
     */
    private var isHideIndicatorWithControls = false
    private var isControlsShow = false

    private val brightnessView: BrightnessView? by bindView(R.id.uma_brightness_view)
    private val touchableView: View? by bindView(R.id.uma_touchable_view)

    init {
        inflate(context, R.layout.uma_component_brightness_control, this)
    }

    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            UmaPlayerEvents.FULLSCREEN_OFF -> fullscreenOff()
            UmaPlayerEvents.FULLSCREEN_ON -> isFullscreen = true
            ComponentEvents.ON_VERTICAL_SCROLL -> onVerticalScroll(data)
            // Hides this indicator when the volume indicator starts, so the two never show
            // together.
            ComponentEvents.START_SHOWING_VOLUME_INDICATOR -> brightnessView?.hide()
            UmaPlayerEvents.CONTROLS_SHOW -> isControlsShow = true
            UmaPlayerEvents.CONTROLS_HIDE -> isControlsShow = false
            // Tints only when the bundle carries UmaAdditionalContentParams with a non-null color.
            UmaPlayerEvents.CONTENT_LOADED ->
                (data?.get(EventBundleExtras.UMA_CONTENT_PARAMS) as? UmaAdditionalContentParams)
                    ?.color
                    ?.let { tint(it) }
        }
    }

    override fun tint(color: Int) {
        if (hasIndicator) brightnessView?.color = color
    }

    override fun getLayoutParams() = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister call in onDetachedFromWindow. Passing false means only the
        // brightness URI itself is watched, not its descendants.
        cResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
            false,
            systemBrightnessObserver
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        playerHeight = MeasureSpec.getSize(heightMeasureSpec)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cResolver.unregisterContentObserver(systemBrightnessObserver)
    }

    override fun doNotShowIndicatorWithControls() {
        isHideIndicatorWithControls = true
    }

    private fun onVerticalScroll(data: EventBundle?) {
        // X: horizontal touch position, DISTANCE_Y: scroll distance
        val localX: Float? = data?.get(EventBundleExtras.X) as? Float
        // Events with no x, or with x outside 0..width of the touchable view, are ignored. For
        // example, with a width of 400, an x of 450 drops the scroll.
        if (localX != null && touchableView != null && localX >= 0 && localX <= touchableView!!.width) {
            (data?.get(EventBundleExtras.DISTANCE_Y) as? Float)?.let { setBrightness(it) }
        }
    }

    private fun fullscreenOff() {
        brightnessView?.hide()
        isFullscreen = false
    }

    private fun setBrightness(distance: Float) {
        if (playerHeight != 0) {
            changeWindowsBrightness(distance)
        }
    }

    private fun setWindowBrightness(brightness: Float) {
        val window = this.window ?: return
        val lp: WindowManager.LayoutParams = window.attributes
        // Out-of-range values are dropped rather than clamped. A scroll that would go past 0 or 1
        // leaves brightness unchanged and shows no hint.
        if (brightness in 0f..1f) {
            lp.screenBrightness = brightness
            window.attributes = lp
            showHint(brightness)
        }
    }

    private fun changeWindowsBrightness(distance: Float) {
        val window = this.window ?: return
        val screenBrightness: Float = window.attributes.screenBrightness
        // Example: a window brightness of 0.4, a distance of 120 and a player height of 600 give
        // 0.4 + 120/600 = 0.6, so a positive distance raises brightness.
        val brightness: Float = getBrightness(screenBrightness) + distance / playerHeight
        setWindowBrightness(brightness)
    }

    /**
     * Runs from the observer and maps the system setting to 0..1. For example, 204 / 255 = 0.8.
     */
    private fun setWindowBrightnessAsSystemBrightness() {
        val brightness: Float = getFloatSystemBrightness()
        setWindowBrightness(brightness)
    }

    private fun showHint(brightness: Float) {
        if (isShowIndicator()) {
            componentEventManager.notify(ComponentEvents.START_SHOWING_BRIGHTNESS_INDICATOR)
            // Shown as a whole percent, so 0.456 becomes 45.6, which rounds to 46.
            val roundBrightness: Int = (brightness * 100).roundToInt()
            brightnessView?.setIndicator(roundBrightness)
        }
    }

    private fun getBrightness(screenBrightness: Float): Float {
        // A window value of zero or below means no override has been set, since the default is
        // negative. The base then falls back to 0.5 in automatic mode, or to the system setting
        // otherwise.
        return if (screenBrightness > 0) {
            screenBrightness
        } else if (isAutomaticBrightnessMode()) {
            AVERAGE_BRIGHTNESS
        } else {
            getFloatSystemBrightness()
        }
    }

    private fun isAutomaticBrightnessMode(): Boolean {
        // If the setting is missing, it defaults to 1, which equals
        // SCREEN_BRIGHTNESS_MODE_AUTOMATIC.
        val brightnessMode =
            Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 1)
        return brightnessMode == 1
    }

    /**
     * If the setting is missing, this gives 128 / 255, which is about 0.5.
     */
    private fun getFloatSystemBrightness() = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, AVERAGE_SYSTEM_BRIGHTNESS)
        .toFloat() / MAX_SYSTEM_BRIGHTNESS_F

    /**
     * Nothing shows outside fullscreen or without an indicator. In fullscreen, the indicator shows
     * unless the hide-with-controls option is on and the controls are visible.
     */
    private fun isShowIndicator(): Boolean = if (isFullscreen && hasIndicator) {
        isHideIndicatorWithControls && !isControlsShow || !isHideIndicatorWithControls
    } else {
        false
    }

    private companion object {
        const val AVERAGE_BRIGHTNESS = 0.5f
        const val AVERAGE_SYSTEM_BRIGHTNESS = 128
        const val MAX_SYSTEM_BRIGHTNESS_F = 255f
    }
}
