/*
 * Turns vertical scrolls on the right-hand strip of the player into volume changes, either of the
 * player's own volume or of the system music stream. Scroll events reach onEvent, are filtered by
 * horizontal position, then routed by setVolume according to the volumeControl flags. The system
 * path falls back to the player path when there is no AudioManager, the stream is fixed or its
 * maximum is zero. Both paths turn the level into a percent shown on the volume view, and
 * playerHeight from onMeasure scales every distance.
 */
package tech.galvatix.player.common.presentation.view.component

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import kotlin.math.roundToInt
import tech.galvatix.player.R
import tech.galvatix.player.common.presentation.view.widget.VolumeView
import tech.galvatix.player.common.utils.extension.VolumeUtils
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

/**
 * Component for volume control by scroll gesture.
 *
 * @param volumeControl volume control flags. They decide whether the volume indicator
 * is shown and whether the system volume is controlled instead of the player's volume.
 */
internal class VolumeComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    volumeControl: Int,
    private val componentEventManager: ComponentEventManager
) : FrameLayout(context, attrs, defStyleAttr), Tintable, PlayerHolder,
    VisualComponent, IndicatorComponent, PlayerEventListener, InternalPlayerEventListener {

    /**
     * Player events this listens to: CONTENT_LOADED carries content params for tinting, FULLSCREEN_ON
     * and FULLSCREEN_OFF switch fullscreen on and off, CONTROLS_SHOW and CONTROLS_HIDE report
     * controls shown and hidden.
     */
    override val playerEvents = intArrayOf(
        UmaPlayerEvents.CONTENT_LOADED, UmaPlayerEvents.FULLSCREEN_ON, UmaPlayerEvents.FULLSCREEN_OFF,
        UmaPlayerEvents.CONTROLS_SHOW, UmaPlayerEvents.CONTROLS_HIDE
    )

    /**
     * ON_VERTICAL_SCROLL drives volume changes, and START_SHOWING_BRIGHTNESS_INDICATOR hides the
     * volume view; this is the counterpart of the START_SHOWING_VOLUME_INDICATOR that showHint
     * sends.
     */
    override val componentEvents = intArrayOf(
        ComponentEvents.ON_VERTICAL_SCROLL, ComponentEvents.START_SHOWING_BRIGHTNESS_INDICATOR
    )

    /**
     * Both views come from the layout inflated in init and may be null; onVerticalScroll stops
     * when touchableView is missing.
     */
    private val volumeView: VolumeView? by bindView(R.id.uma_volume_view)
    private val touchableView: View? by bindView(R.id.uma_touchable_view)

    /**
     * Must be set before the first player-volume change, since setPlayerVolume reads and writes it
     * without a check.
     */
    override lateinit var playerController: IPlayerController

    private var isFullscreen: Boolean = false
    private var isControlsShow: Boolean = false
    /**
     * Scroll distance accumulated between system volume steps; it is reset to 0 after each step is
     * attempted.
     */
    private var totalDistance: Float = 0f
    /**
     * Height from the latest measure pass; it is 0 until then, which makes setVolume do nothing.
     */
    private var playerHeight: Int = 0
    /**
     * Refreshed from AudioManager only on API 21 and above; below that it stays false.
     */
    private var isSystemVolumeFixed: Boolean = false
    /**
     * Set by doNotShowIndicatorWithControls and never cleared here.
     */
    private var isHideIndicatorWithControls: Boolean = false

    /**
     * Both flags are decoded once from volumeControl at construction.
     */
    private val hasIndicator = with(VolumeUtils) { volumeControl.hasIndicator() }
    private val hasSystemVolumeControl = with(VolumeUtils) { volumeControl.hasSystemVolume() }

    init {
        inflate(context, R.layout.uma_component_volume_control, this)
    }

    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            ComponentEvents.ON_VERTICAL_SCROLL -> onVerticalScroll(data)
            UmaPlayerEvents.FULLSCREEN_ON -> isFullscreen = true
            UmaPlayerEvents.FULLSCREEN_OFF -> fullscreenOff()
            ComponentEvents.START_SHOWING_BRIGHTNESS_INDICATOR -> volumeView?.hide()
            UmaPlayerEvents.CONTROLS_SHOW -> isControlsShow = true
            UmaPlayerEvents.CONTROLS_HIDE -> isControlsShow = false
            // Only a non-null color in UmaAdditionalContentParams tints the view; a missing
            // bundle, a wrong type or a null color leaves it unchanged.
            UmaPlayerEvents.CONTENT_LOADED -> (data?.get(
                EventBundleExtras.UMA_CONTENT_PARAMS
            ) as? UmaAdditionalContentParams)
                ?.run {
                    color?.let {
                        tint(it)
                    }
                }
        }
    }

    override fun tint(color: Int) {
        // Tinting is skipped entirely when the indicator is disabled.
        if (hasIndicator) {
            volumeView?.color = color
        }
    }

    /**
     * Always returns new MATCH_PARENT params, so the component fills its parent whatever params
     * are set on it.
     */
    override fun getLayoutParams(): LayoutParams {
        return LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the size from the height spec rather than the measured height.
        playerHeight = MeasureSpec.getSize(heightMeasureSpec)
    }

    override fun doNotShowIndicatorWithControls() {
        isHideIndicatorWithControls = true
    }

    /**
     * Manages the volume state according to the [data].
     *
     * @param data event bundle with scroll position params
     */
    private fun onVerticalScroll(data: EventBundle?) {
        // Scroll does nothing if it did not start over the touchable view
        val positionX = data?.get(EventBundleExtras.X) as? Float
            ?: return
        val touchableViewWidth = touchableView?.width ?: return
        // Only the right strip as wide as touchableView counts: width 1080 and touchable width 300
        // accept x from 780 to 1080.
        if (positionX !in (width - touchableViewWidth).toFloat()..width.toFloat()) {
            return
        }
        // A missing or non-Float DISTANCE_Y ends this step without a change.
        val distance = data.get(EventBundleExtras.DISTANCE_Y) as? Float ?: return
        setVolume(distance)
    }

    /**
     * Clears volume component.
     */
    private fun fullscreenOff() {
        volumeView?.hide()
        isFullscreen = false
    }

    /**
     * Change the volume level based on the [distance] in pixels.
     */
    fun setVolume(distance: Float) {
        if (playerHeight == 0) {
            return
        }

        if (hasSystemVolumeControl) {
            setSystemVolume(distance)
        } else {
            setPlayerVolume(distance)
        }
    }

    /**
     * Changes the player's volume level by the provided [distance].
     */
    private fun setPlayerVolume(distance: Float) {
        // Distance is taken as a fraction of player height: height 1000 and distance 50 add 0.05,
        // so 0.5 becomes 0.55; a full-height scroll changes the volume by 1.
        val deltaValue = distance / playerHeight
        playerController.volume += deltaValue

        // The percent is read back from the controller after the assignment, so it reflects the
        // value the controller stored; 0.55 shows 55.
        val volume = (playerController.volume * 100).toInt()
        showHint(volume)
    }

    /**
     * Shows volume level.
     */
    private fun showHint(volume: Int) {
        // Notifies other components first, then updates the view, and does neither when the
        // indicator is not to be shown.
        if (isShowIndicator()) {
            componentEventManager.notify(ComponentEvents.START_SHOWING_VOLUME_INDICATOR)
            volumeView?.setIndicator(volume)
        }
    }

    /**
     * Change the system volume level based on the volume [distance].
     */
    private fun setSystemVolume(distance: Float) {
        // Without an AudioManager, the player volume changes instead.
        val audioManager = context?.applicationContext?.getSystemService(Context.AUDIO_SERVICE)
            as? AudioManager ?: run {
            setPlayerVolume(distance)
            return
        }

        // calculate start and end volume levels and check their range
        val maxStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isSystemVolumeFixed = audioManager.isVolumeFixed
        }
        // A fixed or zero-range stream cannot be stepped, so the player volume changes instead.
        if (maxStreamVolume == 0 || isSystemVolumeFixed) {
            setPlayerVolume(distance)
            return
        }

        // Pixels per system step, by integer division: height 1500 with maximum 15 gives 100.
        val systemVolumeDeltaDistance = playerHeight / maxStreamVolume
        val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Steps come from the distance stored by earlier calls, and the current distance is added
        // only while that rounds to 0. With 100 px per step, 40 rounds to 0 and is kept, 130 gives
        // 1 step up and -160 gives 2 steps down.
        val distanceSign = (totalDistance / systemVolumeDeltaDistance).roundToInt()
        if (distanceSign == 0) {
            totalDistance += distance
            return
        }
        val currentStreamVolume = streamVolume + distanceSign
        // A target outside 0..max is dropped without clamping, but the stored distance is still
        // cleared below.
        if (currentStreamVolume in 0..maxStreamVolume) {
            setSystemVolume(audioManager, currentStreamVolume, maxStreamVolume)
        }
        totalDistance = 0f
    }

    /**
     * Changes the system volume level to [streamVolume].
     */
    private fun setSystemVolume(
        audioManager: AudioManager,
        streamVolume: Int,
        maxStreamVolume: Int
    ) {
        // Integer percent: step 7 of 15 gives 46.
        val volume = streamVolume * 100 / maxStreamVolume
        // In fullscreen with the component's own indicator, no system volume UI is requested;
        // otherwise FLAG_SHOW_UI shows it.
        val flags = if (isFullscreen && hasIndicator) {
            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
        } else {
            AudioManager.FLAG_SHOW_UI
        }
        showHint(volume)
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, flags)
    }

    /**
     * Indicates whether sound value should be displayed.
     */
    private fun isShowIndicator() = isFullscreen &&
        hasIndicator &&
        (!isHideIndicatorWithControls ||
            isHideIndicatorWithControls &&
            !isControlsShow)
}
