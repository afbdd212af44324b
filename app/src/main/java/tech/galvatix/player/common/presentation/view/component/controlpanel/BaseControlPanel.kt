/*
 * A full-size overlay of video player controls, built on FrameLayout: it inflates a given layout,
 * shows, hides, tints and resizes a bottom panel, a central play/pause/repeat button and prev/next
 * buttons. Events arrive through onEvent: taps go first to the subclass's isTapProcessed, while
 * video-switch availability and fullscreen changes are handled here, and every event that is not
 * consumed goes on to the current State, which starts as InitialState. The visibility of the three
 * element groups is kept as bits in visibilityMask by the *VisibilityListener setters, which
 * announce VISIBLE_CONTROLS or INVISIBLE_CONTROLS through componentEventManager. Auto-hiding posts
 * hide on a main-looper Handler after visibilityTime, and each button click becomes a component
 * notification.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat

import tech.galvatix.player.R
import tech.galvatix.player.common.presentation.view.component.ThemeDelegate
import tech.galvatix.player.common.presentation.view.component.controlpanel.state.InitialState
import tech.galvatix.player.common.presentation.view.component.controlpanel.state.State
import tech.galvatix.player.common.presentation.view.component.controlpanel.state.StateHandle
import tech.galvatix.player.common.presentation.view.widget.UmaImageView
import tech.galvatix.player.common.utils.extension.lazy.bindView
import tech.galvatix.player.common.utils.extension.tint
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

/**
 * hideTime is the initial auto-hide delay. hasPipButton and hasQualityButton decide whether those
 * buttons are removed from the container during init. isFullscreen stays mutable and selects which
 * size and drawable set the resize and switch methods apply.
 */
@Suppress("TooManyFunctions")
internal abstract class BaseControlPanel(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    rootLayoutId: Int,
    hideTime: Long,
    hasPipButton: Boolean,
    hasQualityButton: Boolean,
    final override val endScreen: Int,
    protected val componentEventManager: ComponentEventManager,
    var isFullscreen: Boolean,

) : FrameLayout(context, attrs, defStyleAttr),
    View.OnClickListener,
    PlayerHolder,
    PlayerEventListener,
    InternalPlayerEventListener,
    VisualComponent,
    Tintable,
    StateHandle {

    /**
     * Builds the panel in code with no XML attributes and a default style of 0.
     */
    constructor(
        context: Context,
        rootLayoutId: Int,
        hideTime: Long,
        hasPipButton: Boolean,
        hasQualityButton: Boolean,
        endScreen: Int,
        componentEventManager: ComponentEventManager,
        isFullscreen: Boolean

    ) : this(
        context,
        null,
        0,
        rootLayoutId,
        hideTime,
        hasPipButton,
        hasQualityButton,
        endScreen,
        componentEventManager,
        isFullscreen
    )

    /**
     * Builds the panel with XML attributes and a default style of 0.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        rootLayoutId: Int,
        hideTime: Long,
        hasPipButton: Boolean,
        hasQualityButton: Boolean,
        endScreen: Int,
        componentEventManager: ComponentEventManager,
        isFullscreen: Boolean

    ) : this(
        context,
        attrs,
        0,
        rootLayoutId,
        hideTime,
        hasPipButton,
        hasQualityButton,
        endScreen,
        componentEventManager,
        isFullscreen
    )

    /**
     * A lateinit property, so reading it before it is assigned throws.
     */
    override lateinit var playerController: IPlayerController

    /**
     * Starts at 0 and changes only through updateVisibilityMask, one bit per element group.
     */
    override var visibilityMask = 0

    /**
     * Records which icon the central button shows: 0 for play, 1 for pause and 2 for repeat, as
     * set by the switchTo methods. The resize helpers receive it so that switching screen mode
     * keeps the current icon.
     */
    private var centralButtonState = 0

    /**
     * Each bound view is nullable because the inflated layout may lack that id, and every use in
     * this class goes through a safe call.
     */
    internal val bottomPanel: ViewGroup? by bindView(R.id.uma_bottom_panel)
    private val bottomGuide: Guideline? by bindView(R.id.uma_bottom_guideline)
    private val fullscreenImage: UmaImageView? by bindView(R.id.uma_fullscreen_image)
    private val pipImage: UmaImageView? by bindView(R.id.uma_show_pip_image)
    private val centralButton: UmaImageView? by bindView(R.id.uma_center_play_image)
    private val prevNextButtons: RelativeLayout? by bindView(R.id.uma_prev_next_buttons)
    private val prevButton: UmaImageView? by bindView(R.id.uma_prev_button)
    private val nextButton: UmaImageView? by bindView(R.id.uma_next_button)
    private val progressBar: ProgressBar? by bindView(R.id.uma_progress_bar)
    private val buttonContainer: ViewGroup? by bindView(R.id.uma_button_container)
    protected val qualityImage: UmaImageView? by bindView(R.id.uma_quality_image)
    /**
     * Kept so that onDetachedFromWindow can cancel the progress-bar colour animation started by
     * tint.
     */
    private var colorProgressAnimation: ValueAnimator? = null
    /**
     * Hide callbacks run on the UI thread. stopHiding clears every callback and message on this
     * handler, so it must only carry hide jobs.
     */
    private val uiHandler = Handler(context.mainLooper)

    /**
     * Remembers the last tint so that resize and icon switches repaint views in that colour
     * instead of white.
     */
    private var tintColor = Color.WHITE

    private val themeDelegate = ThemeDelegate(this)

    /**
     * A value of -1 means the visibility is not yet known. Any assignment updates the mask bit:
     * only VISIBLE sets it, and any other value, -1 included, clears it. A notification goes out
     * only when the old value was not -1. For example, init moves the value from -1 to VISIBLE
     * silently, and a later GONE clears bit 1 and notifies.
     */
    private var bottomPanelVisibilityListener = -1
        set(value) {
            updateVisibilityMask(bottomPanelMask, value)

            if (field != -1) notifyVisibility()

            field = value
        }

    private var centralButtonVisibilityListener = -1
        set(value) {
            updateVisibilityMask(centralButtonMask, value)

            if (field != -1) notifyVisibility()

            field = value
        }

    /**
     * Unlike the other two, init never seeds this value, so the first showPrevNextButtons or
     * hidePrevNextButtons call changes the mask without sending a notification.
     */
    private var prevNextButtonsVisibilityListener = -1
        set(value) {
            updateVisibilityMask(prevNextButtonsMask, value)

            if (field != -1) notifyVisibility()

            field = value
        }

    /**
     * Assigning a new value reschedules the hide at once. The initial hideTime bypasses this
     * setter, and 0 disables auto-hiding.
     */
    private var visibilityTime: Long = hideTime
        set(value) {
            field = value

            scheduleHiding()
        }

    /**
     * One bit per element in visibilityMask. For example, with the bottom panel (1) and the
     * central button (2) visible, the mask is 3. When the last element is hidden it becomes 0, and
     * notifyVisibility sends INVISIBLE_CONTROLS instead of VISIBLE_CONTROLS.
     */
    private var bottomPanelMask = 1
    /**
     * The central button uses bit value 2 and the prev/next group uses 4, so with all three groups
     * visible the mask is 7.
     */
    private var centralButtonMask = 1 shl 1
    private var prevNextButtonsMask = 1 shl 2

    /**
     * Player event codes this panel subscribes to. FULLSCREEN_ON and FULLSCREEN_OFF are handled here
     * to switch between fullscreen and usual sizes; the rest reach only the current state.
     */
    override val playerEvents = intArrayOf(
        UmaPlayerEvents.PLAY, UmaPlayerEvents.PAUSE, UmaPlayerEvents.BUFFERING, UmaPlayerEvents.BUFFERING_FINISHED,
        UmaPlayerEvents.READY, UmaPlayerEvents.FINISH, UmaPlayerEvents.SEEKING, UmaPlayerEvents.SEEKING_FINISHED,
        UmaPlayerEvents.FULLSCREEN_ON, UmaPlayerEvents.FULLSCREEN_OFF
    )

    /**
     * Component events this panel subscribes to: screen taps, picture-in-picture changes and the
     * result of the video-switch availability lookup.
     */
    override val componentEvents = intArrayOf(
        ComponentEvents.ON_SINGLE_TAP_SCREEN, ComponentEvents.ON_DOUBLE_TAP_SCREEN, ComponentEvents.ON_PIP_MODE_CHANGED,
        ComponentEvents.VIDEO_SWITCH_BUTTON_IDS_FETCHED
    )

    /**
     * Assigned InitialState at the end of init. onEvent and the central button click delegate to
     * whatever State is held here.
     */
    final override var state: State

    /**
     * Inflation must come first, because every bound view is resolved from the inflated children.
     */
    init {
        FrameLayout.inflate(context, rootLayoutId, this)
        blurBackground()
        progressBar?.tint(Color.WHITE)
        // Seeds the listeners from the visibilities the layout declares, so the mask matches the
        // layout without sending any event. A missing view gives -1, which leaves its bit cleared.
        bottomPanelVisibilityListener = bottomPanel?.visibility ?: -1
        centralButtonVisibilityListener = centralButton?.visibility ?: -1
        // removeViewInLayout drops the button without requesting a new layout pass, which is still
        // pending during construction.
        if (!hasPipButton) buttonContainer?.removeViewInLayout(pipImage)
        if (!hasQualityButton) buttonContainer?.removeViewInLayout(qualityImage)
        // The container loop runs after the removals, so only the ImageViews still present get
        // this panel as their click listener. filterIsInstance drops null entries and children
        // that are not images.
        centralButton?.setOnClickListener(this)
        (0..(buttonContainer?.childCount ?: 0))
            .map { buttonContainer?.getChildAt(it) }
            .filterIsInstance<ImageView>()
            .forEach { it.setOnClickListener(this) }
        // A panel created in fullscreen mode gets fullscreen sizes at once; otherwise the layout's
        // own sizes stay.
        if (isFullscreen) setViewsSizeForFullscreen()

        // The State is created last. InitialState receives this before any subclass initializers
        // have run.
        @Suppress("LeakingThis")
        state = InitialState(this)
    }

    /**
     * Called at init and from showBottomPanel. hide clears the background again by setting it to
     * null.
     */
    internal fun blurBackground() {
        setBackgroundResource(R.color.uma_black_60)
    }

    /**
     * Sends VISIBLE_CONTROLS while any element bit is set and INVISIBLE_CONTROLS once all are cleared.
     */
    private fun notifyVisibility() {
        val visibilityEvent = if (visibilityMask != 0) ComponentEvents.VISIBLE_CONTROLS else ComponentEvents.INVISIBLE_CONTROLS
        componentEventManager.notify(visibilityEvent)
    }

    /**
     * themeDelegate sees every event before any filtering.
     */
    override fun onEvent(event: Int, data: EventBundle?) {
        themeDelegate.onEvent(event, data)
        when (event) {
            // When the subclass reports that it handled the tap, the early return keeps the event
            // from reaching the state.
            ComponentEvents.ON_SINGLE_TAP_SCREEN -> if (isTapProcessed(
                    tapCount = 1,
                    data = data
                )
            ) return
            ComponentEvents.ON_DOUBLE_TAP_SCREEN -> if (isTapProcessed(
                    tapCount = 2,
                    data = data
                )
            ) return
            ComponentEvents.VIDEO_SWITCH_BUTTON_IDS_FETCHED -> onVideoSwitchIdsFetched(data)
            UmaPlayerEvents.FULLSCREEN_ON -> {
                isFullscreen = true
                setViewsSizeForFullscreen()
            }
            UmaPlayerEvents.FULLSCREEN_OFF -> {
                isFullscreen = false
                setViewsSizeForUsualScreen()
            }
        }

        // The state gets every event that was not consumed above, including FULLSCREEN_ON and
        // FULLSCREEN_OFF after the resize.
        state.onEvent(event, data)
    }

    /**
     * Only announces the press. The actual resize happens when FULLSCREEN_ON or FULLSCREEN_OFF
     * comes back through onEvent.
     */
    fun onFullscreenButtonPressed() =
        componentEventManager.notify(ComponentEvents.ON_FULLSCREEN_PRESSED)

    /**
     * Mirrors setViewsSizeForFullscreen with the usual-screen dimensions. It passes tintColor and
     * centralButtonState so the icons keep their colour and current shape.
     */
    private fun setViewsSizeForUsualScreen() {
        with(ControlPanelResizeHelper) {
            with(resources) {
                bottomGuide?.setGuidelineEnd(
                    getDimensionPixelSize(R.dimen.uma_control_panel_bottom_guide_margin)
                )
                progressBar?.let { updateForUsualScreen(it, tintColor) }
                centralButton?.let { updateCentralViewForUsualScreen(it, centralButtonState, tintColor) }
                prevNextButtons?.layoutParams?.width =
                    getDimensionPixelSize(R.dimen.uma_prev_next_layout_width)
                prevButton?.let { updatePrevImageForUsualScreen(it, tintColor) }
                nextButton?.let { updateNextImageForUsualScreen(it, tintColor) }
                fullscreenImage?.let { updateFullScreenImageForUsualScreen(it, tintColor) }
                bottomPanel?.let { updateBottomPanelForUsualScreen(it) }
                buttonContainer?.let { updateButtonContainerForUsualScreen(it) }
            }
        }
    }

    private fun setViewsSizeForFullscreen() {
        with(ControlPanelResizeHelper) {
            with(resources) {
                bottomGuide?.setGuidelineEnd(
                    getDimensionPixelSize(R.dimen.uma_control_panel_bottom_guide_margin_fullscreen)
                )
                progressBar?.let { updateForFullscreen(it, tintColor) }
                centralButton?.let { updateCentralViewForFullscreen(it, centralButtonState, tintColor) }
                prevNextButtons?.layoutParams?.width =
                    getDimensionPixelSize(R.dimen.uma_prev_next_layout_width_fullscreen_mode)
                prevButton?.let { updatePrevImageForFullscreen(it, tintColor) }
                nextButton?.let { updateNextImageForFullscreen(it, tintColor) }
                fullscreenImage?.let { updateFullscreenImageForFullscreen(it, tintColor) }
                bottomPanel?.let { updateBottomPanelForFullscreen(it) }
                buttonContainer?.let { updateButtonContainerForFullscreen(it) }
            }
        }
    }

    /**
     * Layout params.
     *
     * @return fullscreen params
     */
    override fun getLayoutParams() = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    /**
     * Tint.
     *
     * @param color color
     */
    @Suppress("MagicNumber")
    override fun tint(color: Int) {
        // Stored first, so that later resizes and icon switches reuse this colour.
        tintColor = color
        fullscreenImage?.tint(color)
        pipImage?.tint(color)
        centralButton?.tint(color)
        prevButton?.tint(color)
        nextButton?.tint(color)
        qualityImage?.tint(color)
        progressBar?.tint(color)
        // After the immediate tint, the progress bar is animated from white to the new colour over
        // 750 ms. For example, tint(red) shows the bar fading from white to red.
        val colorFrom = Color.WHITE
        val colorTo = color
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        colorAnimation.duration = 750
        colorAnimation.addUpdateListener {
            val animatedValue = it.animatedValue
            if (animatedValue is Int) {
                progressBar?.tint(animatedValue)
            }
        }
        colorAnimation.start()
        colorProgressAnimation = colorAnimation
    }

    /**
     * For example, with a mask of 3, hiding the central button (2) gives 3 and the inverse of 2,
     * which is 1. Showing the prev/next group (4) then gives 5.
     */
    private fun updateVisibilityMask(subMask: Int, value: Int) {
        visibilityMask = if (value == View.VISIBLE) visibilityMask or subMask
        else visibilityMask and subMask.inv()
    }

    /**
     * Every non-null click ends with USER_INTERACT_WITH_PANEL, whatever the view id, including ids
     * not listed here.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.uma_fullscreen_image -> {
                    onFullscreenButtonPressed()
                }
                R.id.uma_show_pip_image -> {
                    onPipButtonPressed()
                }
                R.id.uma_center_play_image -> {
                    state.onCentralButtonClick()
                }
                R.id.uma_quality_image -> {
                    onQualityButtonPressed()
                }
                R.id.uma_prev_button -> {
                    onVideoSwitchButtonPressed(isPrev = true)
                }
                R.id.uma_next_button -> {
                    onVideoSwitchButtonPressed(isPrev = false)
                }
            }
            componentEventManager.notify(ComponentEvents.USER_INTERACT_WITH_PANEL)
        }
    }

    /**
     * Each hide call clears its mask bit at once, while the view becomes GONE only after its fade
     * ends. With all three groups visible and known, the mask goes 7, 3, 1, 0, and the last step
     * sends INVISIBLE_CONTROLS.
     */
    override fun hide() {
        background = null
        hidePrevNextButtons()
        hideCentralButton()
        hideBottomPanel()
    }

    /**
     * Hides the controls right after requesting the quality panel.
     */
    private fun onQualityButtonPressed() {
        componentEventManager.notify(ComponentEvents.QUALITY_PANEL_SHOW)
        hide()
    }

    private fun onPipButtonPressed() {
        componentEventManager.notify(ComponentEvents.PIP_SHOW)
    }

    /**
     * A missing extra, or one that is not a Boolean, counts as false. The buttons become visible
     * only when at least one direction exists, and a direction that is unavailable stays visible
     * but disabled.
     */
    private fun onVideoSwitchIdsFetched(eventBundle: EventBundle?) {
        eventBundle?.let { data ->
            val hasPrevVideo = data[EventBundleExtras.PREV] as? Boolean ?: false
            val hasNextVideo = data[EventBundleExtras.NEXT] as? Boolean ?: false
            toggleButton(isPrev = true, isEnabled = hasPrevVideo)
            toggleButton(isPrev = false, isEnabled = hasNextVideo)
            if (hasPrevVideo || hasNextVideo) {
                prevButton?.visibility = VISIBLE
                nextButton?.visibility = VISIBLE
                prevButton?.setOnClickListener(this)
                nextButton?.setOnClickListener(this)
            }
        }
    }

    /**
     * A disabled button ignores clicks and is drawn at 0.7 alpha.
     */
    @Suppress("MagicNumber")
    private fun toggleButton(isPrev: Boolean, isEnabled: Boolean) {
        val button = if (isPrev) prevButton else nextButton
        button?.isEnabled = isEnabled
        button?.alpha = if (isEnabled) ENABLED_STATE_ALPHA else DISABLED_STATE_ALPHA
    }

    /**
     * Ends this panel's subscription with componentEventManager before announcing the switch, with
     * the chosen direction stored under PREV or NEXT as true.
     */
    private fun onVideoSwitchButtonPressed(isPrev: Boolean) {
        componentEventManager.unsubscribe(this)
        val bundle = EventBundle()
        // The same keys, PREV and NEXT, mark the direction as in the VIDEO_SWITCH_BUTTON_IDS_FETCHED
        // bundle read by onVideoSwitchIdsFetched.
        val key = if (isPrev) EventBundleExtras.PREV
        else EventBundleExtras.NEXT
        bundle.put(key, true)
        componentEventManager.notify(ComponentEvents.VIDEO_SWITCH_BUTTON_PRESSED, bundle)
    }

    /**
     * The progress bar is hidden first, so the loading indicator and the controls are not shown
     * together.
     */
    private fun show() {
        hideProgressBar()
        showCentralButton()
        showPrevNextButtons()
        showBottomPanel()
    }

    /**
     * Has no timed hide when visibilityTime is 0.
     */
    override fun showWithTimeout() {
        show()
        scheduleHiding()
    }

    /**
     * Cancels any pending hide first, so the controls stay up until something hides them.
     */
    override fun showPermanent() {
        stopHiding()
        show()
    }

    /**
     * Sets the listener after the view is visible, so the bottom-panel bit is set and the change
     * is announced. The alpha animates back from the 0 that hideBottomPanel leaves.
     */
    override fun showBottomPanel() {
        blurBackground()
        bottomPanel?.visibility = View.VISIBLE
        bottomPanelVisibilityListener = View.VISIBLE
        bottomPanel?.animate()?.alpha(1f)
    }

    /**
     * Under ViewPropertyAnimator rules, the end action runs only if the fade finishes. A show that
     * starts a new animation on the view first therefore prevents the view from being set to GONE.
     */
    override fun hideBottomPanel() {
        bottomPanel?.run {
            bottomPanelVisibilityListener = View.GONE
            animate()
                ?.alpha(0f)
                ?.withEndAction { this.visibility = View.GONE }
        }
    }

    /**
     * Resetting the scale to 0 makes the button grow from its centre on each show.
     */
    override fun showCentralButton() {
        centralButton?.visibility = View.VISIBLE
        centralButtonVisibilityListener = View.VISIBLE
        centralButton?.scaleX = 0f
        centralButton?.scaleY = 0f
        centralButton?.animate()
            ?.alpha(1f)
            ?.scaleX(1f)
            ?.scaleY(1f)
    }

    override fun hideCentralButton() {
        centralButton?.run {
            centralButtonVisibilityListener = View.GONE
            animate()
                ?.alpha(0f)
                ?.withEndAction { this.visibility = View.GONE }
        }
    }

    override fun showPrevNextButtons() {
        prevNextButtons?.visibility = View.VISIBLE
        prevNextButtonsVisibilityListener = View.VISIBLE
        prevNextButtons?.animate()?.alpha(1f)
    }

    override fun hidePrevNextButtons() {
        prevNextButtons?.run {
            prevNextButtonsVisibilityListener = View.GONE
            animate()
                ?.alpha(0f)
                ?.withEndAction { this.visibility = View.GONE }
        }
    }

    /**
     * Removing the earlier callback leaves at most one pending hide, so each call restarts the
     * full delay.
     */
    override fun scheduleHiding() {
        if (visibilityTime != 0L) {
            stopHiding()
            uiHandler.postDelayed(this::hide, visibilityTime)
        }
    }

    protected fun stopHiding() {
        uiHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Subclasses return true to consume a single or double tap, which then never reaches the
     * state.
     */
    abstract fun isTapProcessed(tapCount: Int, data: EventBundle?): Boolean

    /**
     * The play and pause icons share the same circular background, in a fullscreen or usual
     * variant.
     */
    @Suppress("MagicNumber")
    override fun switchToPlayButton() {
        centralButtonState = 0
        if (isFullscreen) {
            centralButton?.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.uma_circle_play_background_shape_fullscreen_mode
                )
            centralButton?.let { ControlPanelResizeHelper.switchToPlayButtonForFullscreen(it, tintColor) }
        } else {
            centralButton?.background =
                ContextCompat.getDrawable(context, R.drawable.uma_circle_play_background_shape)
            centralButton?.let { ControlPanelResizeHelper.switchToPlayButtonForUsualScreen(it, tintColor) }
        }
    }

    @Suppress("MagicNumber")
    override fun switchToPauseButton() {
        centralButtonState = 1
        if (isFullscreen) {
            centralButton?.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.uma_circle_play_background_shape_fullscreen_mode
                )
            centralButton?.let { ControlPanelResizeHelper.switchToPauseButtonForFullscreen(it, tintColor) }
        } else {
            centralButton?.background =
                ContextCompat.getDrawable(context, R.drawable.uma_circle_play_background_shape)
            centralButton?.let { ControlPanelResizeHelper.switchToPauseButtonForUsualScreen(it, tintColor) }
        }
    }

    @Suppress("MagicNumber")
    override fun switchToRepeatButton() {
        // The repeat icon has no circular background, so it is set to null.
        centralButtonState = 2

        centralButton?.background = null
        if (isFullscreen) centralButton?.let { ControlPanelResizeHelper.switchToRepeatButtonForFullscreen(it, tintColor) }
        else centralButton?.let { ControlPanelResizeHelper.switchToRepeatButtonForUsualScreen(it, tintColor) }
    }

    /**
     * The state controls this; show hides the progress bar again.
     */
    override fun showProgressBar() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    /**
     * Cancelling the tint animation stops its update listener from tinting the progress bar after
     * the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        colorProgressAnimation?.cancel()
    }

    private companion object {

        /**
         * Alpha values that toggleButton applies to the prev and next buttons.
         */
        const val DISABLED_STATE_ALPHA = 0.7f
        const val ENABLED_STATE_ALPHA = 1f
    }
}
