/*
 * Builds a player control overlay whose layout is inflated from one of two resources chosen by
 * mode, then keeps each child view in step with the public properties through per-property update
 * methods. Setters store the value and push it to the views held in UiBindings; switching mode
 * tears the views down, rebinds them and replays all stored state. Touches on the overlay go to a
 * gesture detector that turns taps into tapListener calls and vertical drags near the right edge
 * into swipe increments. Button clicks and time bar scrubbing feed a shared counter that brackets
 * user activity with start and end callbacks, and a finished scrub that moves the position is
 * reported to seek listeners.
 */
package ru.vellanix.playersdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ui.TimeBar
import ru.vellanix.playersdk.R
import ru.vellanix.playersdk.utils.formatDuration
import kotlin.math.abs
import kotlin.math.max

/**
 * Custom widget for in player controls.
 */
class PlayerControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned only inside the mode setter, which init runs, so every update method below depends
     * on construction having finished; it is replaced whenever the layout is re-inflated.
     */
    private lateinit var ui: UiBindings
    /**
     * A color resource loaded as a drawable; it becomes this view's whole background while
     * controls are shown and is cleared when they are hidden.
     */
    private val controlsBackground = resources.getDrawable(R.color.player_sdk_controls_background, context.theme)!!

    /**
     * Each click callback receives the tapped view and runs after the click has been counted as an
     * interaction, so interaction listeners hear about it first.
     */
    var onPlayPauseClickListener: ((View) -> Unit)? = null
    var onRewindClickListener: ((View) -> Unit)? = null
    var onFastForwardClickListener: ((View) -> Unit)? = null
    var onFullscreenClickListener: ((View) -> Unit)? = null
    var onPipClickListener: ((View) -> Unit)? = null
    var onMoreClickListener: ((View) -> Unit)? = null
    /**
     * Invoked for a single tap on the overlay itself, unless that gesture was already claimed as a
     * right edge vertical swipe.
     */
    var tapListener: (() -> Unit)? = null

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Latched once per gesture: reset on each down event and set on the first qualifying
        // scroll, after which every later scroll of the same gesture counts as a swipe even if the
        // finger drifts left.
        private var rightVerticalSwipeGesture = false

        // Returning true claims the down event, which is what lets the detector receive the rest
        // of the gesture's moves and the tap up.
        override fun onDown(e: MotionEvent?): Boolean {
            rightVerticalSwipeGesture = false
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (!rightVerticalSwipeGesture) {
                // The swipe zone starts at three quarters of the width minus the right padding;
                // for a width of 1000 and padding of 20 the line sits at 730, so only touches at x
                // of 730 or more qualify.
                val rightVerticalSwipeLine = width * (1 - RIGHT_VERTICAL_SWIPE_AREA_PERCENT) - paddingRight
                // The gesture qualifies only when this step moves more vertically than
                // horizontally; otherwise false leaves it unhandled and the next scroll step gets
                // another chance to qualify.
                if (abs(distanceX) < abs(distanceY) && e2 != null && e2.x >= rightVerticalSwipeLine) {
                    rightVerticalSwipeGesture = true
                } else {
                    return false
                }
            }
            // distanceY is the previous minus the current position, so it is positive when the
            // finger moves up; with a height of 500, an upward move of 50 pixels gives an
            // increment of 0.1.
            val heightIncrement: Float = distanceY / height

            onRightVerticalSwipeListener?.onSwipe(heightIncrement)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            if (!rightVerticalSwipeGesture) {
                tapListener?.invoke()
            }
            return super.onSingleTapUp(e)
        }
    }

    /**
     * With long press detection off, holding a finger down is not consumed as a long press and the
     * gesture can still end as a tap or scroll.
     */
    private val gestureDetector = GestureDetectorCompat(context, gestureListener).apply {
        setIsLongpressEnabled(false)
    }

    /**
     * Kept as lists, so adding the same listener twice makes it fire twice, and removing drops one
     * occurrence.
     */
    private val seekListeners = mutableListOf<OnSeekCompleteListener>()
    private val interactionListeners = mutableListOf<OnInteractionListener>()

    /**
     * Number of user interactions in progress.
     * [OnInteractionListener.onStartInteration] is called when it becomes 1,
     * [OnInteractionListener.onEndInteration] is called when it returns to 0.
     */
    private var activeInteractions: Int = 0

    /**
     * Bridges the time bar's scrub events into the interaction counter and seek callbacks; start
     * and stop form one interaction pair.
     */
    private val timelineListener = object : TimeBar.OnScrubListener {
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            // While this flag is set, position updates from outside leave the label and time bar
            // alone so they do not fight the finger.
            isTrackingTouch = true
            dispatchStartInteraction()
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            if (isTrackingTouch) {
                // Shows the position under the finger without committing it; positionMs itself
                // changes only on stop.
                ui.position.text = position.formatDuration()
            }
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            // The flag is cleared before positionMs is assigned so that the setter's update
            // actually redraws the label and time bar with the dropped position.
            isTrackingTouch = false
            // Releasing at the already stored position sends no seek callback, though the
            // interaction still ends.
            if (positionMs != position) {
                positionMs = position
                seekListeners.forEach {
                    it.onSeekComplete(this@PlayerControls, position)
                }
            }
            dispatchEndInteration()
        }
    }

    private var isTrackingTouch = false

    /**
     * Shown as the number followed by a plus sign, so 18 reads 18+; null empties the label and
     * hides it.
     */
    var ageRestriction: UByte? = null
        set(value) {
            if (value != field) {
                field = value
                updateAgeRestriction(value)
            }
        }

    /**
     * A single method interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnSeekCompleteListener {
        fun onSeekComplete(view: PlayerControls, timeMs: Long)
    }

    interface OnInteractionListener {
        fun onStartInteration(view: PlayerControls)
        fun onEndInteration(view: PlayerControls)
    }

    /**
     * Receives the fraction of the view height moved in one scroll step, positive for upward
     * movement.
     */
    fun interface OnSwipeGestureListener {
        fun onSwipe(increment: Float)
    }

    /**
     * Add new [OnSeekCompleteListener].
     * [OnSeekCompleteListener] will be called when user drop seek bar.
     * Parameter of [OnSeekCompleteListener.onSeekComplete] is [PlayerControls] with seek bar position.
     * If user release bar on the same position as initial seek bar position then [OnSeekCompleteListener.onSeekComplete]
     * won't be called
     */
    fun addSeekCompleteListener(listener: OnSeekCompleteListener) {
        seekListeners.add(listener)
    }

    fun removeSeekCompleteListener(listener: OnSeekCompleteListener) {
        seekListeners.remove(listener)
    }

    private fun callSeekComplete(timeMs: Long) {
        seekListeners.forEach { it.onSeekComplete(this@PlayerControls, timeMs) }
    }

    /**
     * Add new [OnInteractionListener]
     * [OnInteractionListener.onStartInteration] will be called when user starts interaction with control.
     * [OnInteractionListener.onEndInteration] will be called when user ends interaction with control.
     */
    fun addOnInterationListener(listener: OnInteractionListener) {
        interactionListeners += listener
    }

    /**
     * Remove [OnInteractionListener] from the listeners list.
     */
    fun removeOnInteractionListener(listener: OnInteractionListener) {
        interactionListeners -= listener
    }

    /**
     * Dispatch user interaction with controls.
     * Should be called when user use button or seekbar.
     */
    private fun dispatchInteraction() {
        // A click is a zero-length interaction: the counter goes up and straight back down, so
        // listeners get a start immediately followed by an end unless a scrub is already in
        // progress.
        dispatchStartInteraction()
        dispatchEndInteration()
    }

    private fun dispatchStartInteraction() {
        // Example: a button click during a scrub moves the counter from 1 to 2 and back to 1, so
        // neither start nor end is called again until the scrub stops.
        activeInteractions++
        if (activeInteractions == 1) {
            interactionListeners.forEach { it.onStartInteration(this) }
        }
    }

    private fun dispatchEndInteration() {
        activeInteractions--
        if (activeInteractions == 0) {
            interactionListeners.forEach { it.onEndInteration(this) }
        }
    }

    /**
     * Drives most other visibilities: when false, buttons, time bar, texts and background are
     * hidden, and the age restriction badge is the one element that can appear.
     */
    var isControlsVisible = false
        set(value) {
            if (field != value) {
                field = value
                updateControlsVisibility(ui, value)
            }
        }

    var isPlaying = false
        set(value) {
            if (field != value) {
                field = value
                updateIsPlaying(value)
            }
        }

    var isProgressBarVisible = false
        set(value) {
            // Unlike the other setters this applies the value even when it is unchanged.
            field = value
            updateIsProgressVisible(value)
        }

    /**
     * Latest position milliseconds set to player controls
     */
    var positionMs: Long = -1
        set(value) {
            // Negative input is clamped to zero, so -500 is stored and shown as 0; the initial -1
            // can never come back through this setter.
            val newValue = max(0, value)
            if (newValue != field) {
                field = newValue
                updatePositionMs(newValue)
            }
        }

    /**
     * Current live position
     */
    var livePositionMs: Long = -1
        set(value) {
            // Same clamping as positionMs; the stored value is forwarded to the time bar as the
            // live edge.
            val newValue = max(0, value)
            if (newValue != field) {
                field = newValue
                updateLivePositionMs(newValue)
            }
        }

    /**
     * [durationMs] is a time length of the media
     */
    var durationMs: Long = -1
        set(value) {
            // Clamped to zero, so values set later always pass the negative guard in
            // updateDurationMs; only the initial -1 is skipped there.
            val newValue = max(0, value)
            if (field != newValue) {
                field = newValue
                updateDurationMs(newValue)
            }
        }

    /**
     * This and the visibility flags below combine with isControlsVisible, so setting one true
     * shows nothing while controls are hidden.
     */
    var isDurationVisible: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                updateDurationVisibility(isControlsVisible, value)
            }
        }

    var isTimeBarVisible: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                updateTimebarVisibility(isControlsVisible, value)
            }
        }

    /**
     * Enables or disables the time bar rather than hiding it.
     */
    var isSeekAvailable: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                updateIsSeekAvailable(value)
            }
        }

    /**
     * [isRewindAvailable] indicates is rewind button visible in controls
     */
    var isRewindAvailable: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                updateRewindVisibility(isControlsVisible, value)
            }
        }

    /**
     * [isFastForwardAvailable] indicates is fastforward button visible in controls
     */
    var isFastForwardAvailable: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                updateFastForwardVisibility(isControlsVisible, value)
            }
        }

    /**
     * Selects which layout resource the mode setter inflates.
     */
    enum class Mode {
        COMPACT,
        FULL
    }

    /**
     * Decides the stream status label text and icon, and whether the time bar is activated.
     */
    enum class StreamStatus {
        VOD,
        LIVE_DVR,
        LIVE_ON_AIR
    }

    /**
     * [streamStatus] changes [ui] when value is chanded.
     */
    var streamStatus: StreamStatus = StreamStatus.VOD
        set(value) {
            if (field != value) {
                field = value
                updateStreamStatus(value)
            }
        }

    var title: String? = null
        set(value) {
            if (field != value) {
                field = value
                updateTitle(value)
            }
        }

    var isAgeRestrictionVisible: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                updateAgeRestrictionVisibility(ageRestriction, isControlsVisible, value)
            }
        }

    var isPipAvailable: Boolean = true
        set(value) {
            if (value != field) {
                field = value
                updatePipButtonVisibility(isControlsVisible, value)
            }
        }

    var isFullscreenButtonVisible: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                updateFullscreenButtonVisibility(isControlsVisible, value)
            }
        }

    /**
     * Called for every scroll step of a gesture that started as a vertical drag in the right edge
     * zone.
     */
    var onRightVerticalSwipeListener: OnSwipeGestureListener? = null

    /**
     * False only during construction; lets the mode setter inflate the first layout even though
     * the default equals the requested mode, and skips unbinding when no previous binding exists.
     */
    private var isUiInitialized = false
    var mode: Mode = Mode.COMPACT
        set(value) {
            if (field != value || !isUiInitialized) {
                field = value
                // Old children are removed before inflating so the two layouts never coexist;
                // inflate attaches the new children to this view.
                removeAllViews()
                when (value) {
                    Mode.FULL ->
                        inflate(context, R.layout.player_sdk_layout_player_controls_full_mode, this)
                    Mode.COMPACT ->
                        inflate(context, R.layout.player_sdk_layout_player_controls_comact_mode, this)
                }
                if (isUiInitialized) {
                    // Detaches the scrub listener and click handlers from the old, already removed
                    // views before the bindings are replaced.
                    unsetListeners(ui)
                }
                // New bindings must be built after inflation because UiBindings looks the views up
                // once, in its initializer.
                ui = UiBindings(this)
                setListeners(ui)
                // Replays every stored value onto the fresh views; visibility of the individual
                // buttons, duration, time bar and title is covered by this controls visibility
                // pass.
                updateControlsVisibility(ui, isControlsVisible)
                updateIsPlaying(isPlaying)
                updateIsProgressVisible(isProgressBarVisible)
                updatePositionMs(positionMs)
                updateLivePositionMs(livePositionMs)
                updateDurationMs(durationMs)
                updateIsSeekAvailable(isSeekAvailable)
                updateStreamStatus(streamStatus)
                updateAgeRestriction(ageRestriction)
                updateTitle(title)
            }
        }

    init {
        val modeValue = context
            .obtainStyledAttributes(attrs, R.styleable.PlayerControls, defStyleAttr, defStyleRes)
            .run {
                // A missing attribute falls back to compact; any integer other than the two known
                // values throws AssertionError in the mapping below.
                val value = getInt(R.styleable.PlayerControls_mode, MODE_COMPACT)
                recycle()
                value
            }
        mode = when (modeValue) {
            MODE_FULL -> Mode.FULL
            MODE_COMPACT -> Mode.COMPACT
            else -> throw AssertionError()
        }
        // Set only after the first mode assignment so that the initial pass inflates without
        // trying to unbind a binding that does not exist yet.
        isUiInitialized = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // All touches on the overlay go to the detector; since onDown returns true, a down event
        // is consumed here.
        return gestureDetector.onTouchEvent(event)
    }

    private fun updateIsPlaying(value: Boolean) {
        // The play/pause icon is switched through the activated state rather than by swapping
        // images.
        ui.playPauseButton.isActivated = value
    }

    private fun updateIsProgressVisible(value: Boolean) {
        ui.playerProgress.isVisible = value
    }

    private fun updatePositionMs(positionMs: Long) {
        // Skipped while the user is dragging the time bar, so playback progress cannot overwrite
        // the scrub preview.
        if (!isTrackingTouch) {
            ui.position.text = positionMs.formatDuration()
            ui.timeBar.setPosition(positionMs)
        }
    }

    private fun updateLivePositionMs(positionMs: Long) {
        ui.timeBar.setLivePosition(positionMs)

        // A positive live position caps how far the time bar can be sought; zero or less lifts the
        // cap to Long.MAX_VALUE.
        ui.timeBar.setMaxSeekPosition(if (positionMs > 0) positionMs else Long.MAX_VALUE)
    }

    private fun updateDurationMs(durationMs: Long) {
        if (durationMs < 0) return
        ui.duration.text = durationMs.formatDuration()
        ui.timeBar.setDuration(durationMs)
    }

    private fun updateDurationVisibility(isControlsVisible: Boolean, isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the views' space in the layout, so neighbouring views
        // keep their positions.
        val visibility = if (isControlsVisible && isVisible) View.VISIBLE else View.INVISIBLE
        ui.duration.visibility = visibility
        ui.durationDivider.visibility = visibility
    }

    private fun updateTimebarVisibility(isControlsVisible: Boolean, isVisible: Boolean) {
        val visibility = if (isControlsVisible && isVisible) View.VISIBLE else View.INVISIBLE
        ui.timeBar.visibility = visibility
    }

    private fun updateIsSeekAvailable(isSeekable: Boolean) {
        ui.timeBar.isEnabled = isSeekable
    }

    private fun updateRewindVisibility(isControlsVisible: Boolean, isVisible: Boolean) {
        val rewindVisibility = if (isControlsVisible && isVisible) View.VISIBLE else View.INVISIBLE
        ui.rewindButton.visibility = rewindVisibility
    }

    private fun updateFastForwardVisibility(isControlsVisible: Boolean, isVisible: Boolean) {
        val fastForwardVisibility = if (isControlsVisible && isVisible) View.VISIBLE else View.INVISIBLE
        ui.fastforwardButton.visibility = fastForwardVisibility
    }

    /**
     * VOD leaves the label text untouched because the label is hidden in that case; the time bar
     * is activated only for on-air streams.
     */
    private fun updateStreamStatus(status: StreamStatus) {
        when (status) {
            StreamStatus.VOD -> {
                ui.timeBar.isActivated = false
            }
            StreamStatus.LIVE_ON_AIR -> {
                ui.streamStatus.apply {
                    setText(R.string.player_sdk_on_air)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.player_sdk_ic_rec, 0, 0, 0)
                }
                ui.timeBar.isActivated = true
            }
            StreamStatus.LIVE_DVR -> {
                ui.streamStatus.apply {
                    setText(R.string.player_sdk_stream)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.player_sdk_ic_play_triangle, 0, 0, 0)
                }
                ui.timeBar.isActivated = false
            }
        }
        // GONE for VOD or when controls are hidden.
        val visibility = if (isControlsVisible && status != StreamStatus.VOD) View.VISIBLE else View.GONE
        ui.streamStatus.visibility = visibility
    }

    private fun updateTitle(title: String?) {
        // The title view may be null for a layout without one, in which case the title is stored
        // but not shown.
        ui.title?.let { titleView ->
            titleView.text = title
            val visibility = if (isControlsVisible && title != null) View.VISIBLE else View.GONE
            titleView.visibility = visibility
        }
    }

    private fun updateAgeRestriction(value: UByte?) {
        ui.ageRestrictions.text = value?.let { "$it+" }
        // The badge shows only when enabled, a value exists and controls are hidden; for example
        // 16 with controls hidden shows 16+, while the same value with controls shown hides it.
        val isControlsVisible = isControlsVisible
        val isAgeRestrictionVisible = isAgeRestrictionVisible
        val visibility = if (isAgeRestrictionVisible && !isControlsVisible && value != null) View.VISIBLE else View.GONE
        ui.ageRestrictions.visibility = visibility
    }

    /**
     * Same visibility rule as updateAgeRestriction, without touching the text.
     */
    private fun updateAgeRestrictionVisibility(value: UByte?, isControlsVisible: Boolean, isVisible: Boolean) {
        val ageRestrictVisibility = if (isVisible && !isControlsVisible && value != null) View.VISIBLE else View.GONE
        ui.ageRestrictions.visibility = ageRestrictVisibility
    }

    private fun updatePipButtonVisibility(isControlsVisible: Boolean, isPipAvailable: Boolean) {
        val visibility = if (isControlsVisible && isPipAvailable) View.VISIBLE else View.GONE
        ui.pipButton.visibility = visibility
    }

    private fun updateFullscreenButtonVisibility(isControlsVisible: Boolean, isVisible: Boolean) {
        val visibility = if (isControlsVisible && isVisible) View.VISIBLE else View.GONE
        ui.fullscreenButton.visibility = visibility
    }

    /**
     * Takes the bindings explicitly so the mode setter can pass freshly created ones; each child's
     * visibility comes from its own flag combined with isVisible.
     */
    private fun updateControlsVisibility(ui: UiBindings, isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        ui.playPauseButton.visibility = visibility
        ui.rewindButton.visibility = if (isVisible && isRewindAvailable) View.VISIBLE else View.INVISIBLE
        ui.fastforwardButton.visibility = if (isVisible && isFastForwardAvailable) View.VISIBLE else View.INVISIBLE
        ui.fullscreenButton.visibility = if (isVisible && isFullscreenButtonVisible) View.VISIBLE else View.GONE
        ui.pipButton.visibility = if (isVisible && isPipAvailable) View.VISIBLE else View.GONE
        ui.timeBar.visibility = if (isVisible && isTimeBarVisible) View.VISIBLE else View.INVISIBLE
        ui.position.visibility = visibility
        val durationVisibility = if (isVisible && isDurationVisible) View.VISIBLE else View.INVISIBLE
        ui.duration.visibility = durationVisibility
        ui.durationDivider.visibility = durationVisibility
        ui.streamStatus.visibility = if (isVisible && streamStatus != StreamStatus.VOD) View.VISIBLE else View.GONE
        // Inverse of the rest: the age badge can only be visible when controls are hidden.
        ui.ageRestrictions.visibility =
            if (isAgeRestrictionVisible && !isVisible && ageRestriction != null) View.VISIBLE else View.GONE
        ui.moreButton.visibility = visibility
        ui.title?.visibility = if (isVisible && title != null) View.VISIBLE else View.GONE

        background = if (isVisible) controlsBackground else null
    }

    /**
     * Every button first counts an interaction and then forwards to its optional callback.
     */
    private fun setListeners(ui: UiBindings) {
        ui.timeBar.addListener(timelineListener)
        ui.playPauseButton.setOnClickListener {
            dispatchInteraction()
            onPlayPauseClickListener?.invoke(it)
        }
        ui.rewindButton.setOnClickListener {
            dispatchInteraction()
            onRewindClickListener?.invoke(it)
        }
        ui.fastforwardButton.setOnClickListener {
            dispatchInteraction()
            onFastForwardClickListener?.invoke(it)
        }
        ui.fullscreenButton.setOnClickListener {
            dispatchInteraction()
            onFullscreenClickListener?.invoke(it)
        }
        ui.pipButton.setOnClickListener {
            dispatchInteraction()
            onPipClickListener?.invoke(it)
        }
        ui.moreButton.setOnClickListener {
            dispatchInteraction()
            onMoreClickListener?.invoke(it)
        }
    }

    /**
     * Mirrors setListeners on a previous binding so the shared timelineListener is not left
     * attached to views that have been removed.
     */
    private fun unsetListeners(ui: UiBindings) {
        ui.timeBar.removeListener(timelineListener)
        ui.playPauseButton.setOnClickListener(null)
        ui.rewindButton.setOnClickListener(null)
        ui.fastforwardButton.setOnClickListener(null)
        ui.fullscreenButton.setOnClickListener(null)
        ui.pipButton.setOnClickListener(null)
        ui.moreButton.setOnClickListener(null)
    }

    /**
     * Resolves the child views of the current layout once by id; it has to be rebuilt after each
     * inflation because the views change.
     */
    private class UiBindings(val root: ViewGroup) {
        val ageRestrictions = byId<TextView>(R.id.age_restrictions)
        val duration = byId<TextView>(R.id.duration)
        val durationDivider = byId<TextView>(R.id.duration_divider)
        val fastforwardButton = byId<ImageView>(R.id.fastforward_button)
        val fullscreenButton = byId<ImageView>(R.id.fullscreen_button)
        val pipButton = byId<ImageView>(R.id.pip_button)
        val moreButton = byId<ImageView>(R.id.more_button)
        val playPauseButton = byId<ImageView>(R.id.play_pause_button)
        val playerProgress = byId<ProgressBar>(R.id.player_progress)
        val position = byId<TextView>(R.id.position)
        val rewindButton = byId<ImageView>(R.id.rewind_button)
        val streamStatus = byId<TextView>(R.id.stream_status)
        val timeBar = byId<PlayerTimeBar>(R.id.time_bar)

        // the title view is absent in some layouts
        val title: TextView? = byId<TextView>(R.id.title)

        /**
         * Looks the id up under the root; findViewById returns null when the layout has no such
         * view.
         */
        private inline fun <reified T : View> byId(@IdRes id: Int): T {
            return root.findViewById<T>(id)
        }
    }

    private companion object {
        /**
         * Integer values of the mode attribute, mapped to Mode in init.
         */
        private const val MODE_COMPACT = 0
        private const val MODE_FULL = 1
        /**
         * A fraction, not a percent: 0.25 means the rightmost quarter of the width.
         */
        private const val RIGHT_VERTICAL_SWIPE_AREA_PERCENT = 0.25f
    }
}
