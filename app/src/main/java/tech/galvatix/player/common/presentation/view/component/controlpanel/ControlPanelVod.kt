/*
 * Runs the on-demand video control panel: a seek bar showing played and buffered percentages,
 * passed and total time labels, an optional quick-seek layer and a quality button. Player events
 * flow in through onEvent: READY picks a time format and sets the total time, position changes
 * update the passed time and seek progress, and FINISH fills the bar. User input flows the other
 * way: releasing the seek bar or touching just above or below it turns a 0–100 percentage into a
 * seek on playerController. While attached, a handler polls the buffered percentage every 500 ms.
 * Fullscreen switches restyle guides, labels and bar, and clear the cached Y positions.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import tech.galvatix.player.R
import tech.galvatix.player.common.presentation.view.widget.UmaPlayerController
import tech.galvatix.player.common.presentation.view.widget.UmaSeekBar
import tech.galvatix.player.common.presentation.view.widget.quickseek.QuickSeekPanel
import tech.galvatix.player.common.utils.extension.lazy.bindView
import tech.galvatix.player.common.utils.extension.tint
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

internal class ControlPanelVod(
    context: Context,
    hideTime: Long,
    endScreen: Int,
    hasPipButton: Boolean,
    hasQuickSeek: Boolean,
    hasQualityButton: Boolean,
    isFullscreen: Boolean,
    componentEventManager: ComponentEventManager
) : BaseControlPanel(
    context = context,
    rootLayoutId = R.layout.uma_control_panel_vod,
    hideTime = hideTime,
    hasPipButton = hasPipButton,
    hasQualityButton = hasQualityButton,
    endScreen = endScreen,
    componentEventManager = componentEventManager,
    isFullscreen = isFullscreen
),
    UmaSeekBar.OnSeekBarChangeListener {

    /**
     * Adds position updates to the base subscriptions so onEvent receives ON_POSITION_CHANGED.
     */
    override val playerEvents: IntArray = intArrayOf(UmaPlayerEvents.ON_POSITION_CHANGED) + super.playerEvents
    override val componentEvents: IntArray = intArrayOf(ComponentEvents.TRACK_COUNT_FETCHED) + super.componentEvents

    private val startGuide by bindView<Guideline?>(R.id.uma_start_guideline)
    private val endGuide by bindView<Guideline?>(R.id.uma_end_guideline)
    private val topGuide by bindView<Guideline?>(R.id.uma_top_guideline)
    private val seekBar by bindView<UmaSeekBar?>(R.id.uma_seek_bar)
    private val passedTimeText by bindView<TextView?>(R.id.uma_passed_time_text)
    private val totalTimeText by bindView<TextView?>(R.id.uma_left_time_text)
    /**
     * Pixel tolerance for the touch strips above and below the seek bar used by
     * onBottomPanelTouch.
     */
    private val seekBarTouchArea: Int by lazy { resources.getDimensionPixelSize(R.dimen.uma_seek_bar_touch_area) }
    /**
     * Bound to the looper of the thread that builds the panel, so every buffering poll runs there.
     */
    private val bufferingHandler: Handler = Handler()
    private val quickSeekListener: QuickSeekPanel.QuickSeekListener by lazy(ControlPanelVodQuickSeekListenerClosure2(this))

    /**
     * A zero backing field means no cached value, so the bottom panel's current window Y is read
     * instead.
     */
    private val bottomPanelY: Int
        get() {
            return if (_bottomPanelY == 0) getLocationY(bottomPanel) else _bottomPanelY
        }
    private var _bottomPanelY: Int = 0
    private val seekBarY: Int
        get() {
            return if (_seekBarY == 0) getLocationY(seekBar) else _seekBarY
        }
    private var _seekBarY: Int = 0
    private var quickSeekPanel: QuickSeekPanel? = null
    private var dateFormat: DateFormat? = null
    /**
     * Last tint colour, kept so that the seek bar can be restyled with it after a fullscreen
     * switch.
     */
    private var color: Int = Color.WHITE

    init {
        seekBar?.setOnSeekBarChangeListener(this)
        bottomPanel?.setOnTouchListener { _, event -> onBottomPanelTouch(event) }
        if (isFullscreen) {
            updateViewsSizeForFullscreen()
        } else {
            seekBar?.let { ControlPanelResizeHelper.updateSeekBarForUsualScreen(it, -1) }
        }
        addQuickSeekView(hasQuickSeek)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the buffering poll; each run of updateBufferingView schedules the next one.
        bufferingHandler.postDelayed(ControlPanelVodSamJavaLangRunnableClosure0(::updateBufferingView), BUFFERING_UPDATE_DELAY_MS)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing every pending callback ends the self-reposting poll once the view leaves the
        // window.
        bufferingHandler.removeCallbacksAndMessages(null)
    }

    private fun addQuickSeekView(hasQuickSeek: Boolean) {
        if (hasQuickSeek) {
            val panelLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            quickSeekPanel = QuickSeekPanel(context)
            quickSeekPanel?.quickSeekCallback = quickSeekListener
            // Index 0 places the full-size quick-seek layer beneath the existing children, so the
            // controls stay on top of it.
            addView(quickSeekPanel, 0, panelLayoutParams)
        }
    }

    private fun updateBufferingView() {
        // If the controller is not an UmaPlayerController, nothing is drawn and only the repost
        // below happens.
        val bufferedPercent = (playerController as? UmaPlayerController)?.bufferedPercentage
        bufferedPercent?.let {
            seekBar?.background?.percentage = it
        }
        // Reschedules unconditionally; only onDetachedFromWindow breaks the chain.
        bufferingHandler.postDelayed(ControlPanelVodSamJavaLangRunnableClosure0(::updateBufferingView), BUFFERING_UPDATE_DELAY_MS)
    }

    override fun onEvent(event: Int, data: EventBundle?) {
        super.onEvent(event, data)
        when (event) {
            8,
            UmaPlayerEvents.ON_POSITION_CHANGED -> {
                updateTimeViews(playerController.time, playerController.duration)
            }
            UmaPlayerEvents.READY -> updateTime()
            // Forces a full bar at the end even if the last position event fell short of the
            // duration.
            UmaPlayerEvents.FINISH -> updateSeekBarProgress(100)
            UmaPlayerEvents.FULLSCREEN_ON -> updateViewsSizeForFullscreen()
            UmaPlayerEvents.FULLSCREEN_OFF -> updateViewsSizeForUsualScreen()
            ComponentEvents.TRACK_COUNT_FETCHED -> updateQualityButtonStatus(data)
        }
    }

    /**
     * Two or more tracks show the quality button and one track hides it; a missing or non-Int
     * count leaves its visibility unchanged.
     */
    private fun updateQualityButtonStatus(data: EventBundle?) {
        (data?.get(EventBundleExtras.TRACK_COUNT) as? Int)?.let {
            if (it >= MINIMAL_TRACK_COUNT_FOR_QUALITY) {
                qualityImage?.visibility = View.VISIBLE
            } else {
                qualityImage?.visibility = View.GONE
            }
        }
    }

    override fun isTapProcessed(tapCount: Int, data: EventBundle?): Boolean {
        // Returns false when no quick-seek panel was added.
        return quickSeekPanel?.processTap(tapCount, data) ?: false
    }

    override fun tint(color: Int) {
        super.tint(color)
        listOf(seekBar, passedTimeText, totalTimeText, quickSeekPanel)
            .forEach { it?.tint(color) }
        this.color = color
    }

    /**
     * Event Y is relative to the bottom panel, so adding the panel's window Y makes it comparable
     * to the seek bar's window Y. Example: seekBarY 1000, bar height 20, touch area 30, touch at
     * window Y 985 gives topTouchArea 15, so it seeks. With bar left 40 and right 1040, x 540
     * gives (500*100/1000) = 50, which seeks to half the duration. DOWN and MOVE are always
     * consumed, even outside the strips.
     */
    private fun onBottomPanelTouch(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            val eventY = event.y + bottomPanelY
            val topTouchArea = seekBarY - eventY
            val bottomTouchArea = eventY - (seekBarY + (seekBar?.height ?: 0))
            if ((0 < topTouchArea && topTouchArea < seekBarTouchArea) || (0 < bottomTouchArea && bottomTouchArea < seekBarTouchArea)) {
                val seekBarLeft = seekBar?.left ?: 0
                val seekBarRight = seekBar?.right ?: 0
                val seekBarWidth = seekBarRight - seekBarLeft
                if (seekBarWidth > 0) {
                    val position = ((event.x - seekBarLeft) * 100 / seekBarWidth).toInt()
                    updatePlayerProgress(position)
                }
            }
            return true
        }
        return false
    }

    /**
     * A null view leaves the zero-filled array untouched, so the result is 0, which the cached
     * getters treat as "not cached".
     */
    private fun getLocationY(view: View?): Int {
        val location = IntArray(2)
        view?.getLocationInWindow(location)
        return location[1]
    }

    private fun updateViewsSizeForFullscreen() {
        startGuide?.setGuidelineBegin(resources.getDimensionPixelSize(R.dimen.uma_control_panel_front_guide_margin_fullscreen))
        endGuide?.setGuidelineEnd(resources.getDimensionPixelSize(R.dimen.uma_control_panel_front_guide_margin_fullscreen))
        topGuide?.setGuidelineEnd(resources.getDimensionPixelSize(R.dimen.uma_control_panel_top_guide_margin_fullscreen))
        passedTimeText?.let { ControlPanelResizeHelper.updatePassedTime(it, true) }
        totalTimeText?.let { ControlPanelResizeHelper.updateLeftTime(it, true) }
        seekBar?.let { ControlPanelResizeHelper.updateSeekBarForFullscreen(it, color) }
        quickSeekPanel?.updateForFullscreen()
        (bottomPanel as? ConstraintLayout)?.let {
            ControlPanelResizeHelper.setTimeOnEdgesOfTimeline(it)
        }
        // Positions move with the new layout, so both caches are cleared.
        _bottomPanelY = 0
        _seekBarY = 0
    }

    private fun updateViewsSizeForUsualScreen() {
        startGuide?.setGuidelineBegin(resources.getDimensionPixelSize(R.dimen.uma_control_panel_front_guide_margin))
        endGuide?.setGuidelineEnd(resources.getDimensionPixelSize(R.dimen.uma_control_panel_front_guide_margin))
        topGuide?.setGuidelineEnd(resources.getDimensionPixelSize(R.dimen.uma_control_panel_top_guide_margin))
        passedTimeText?.let { ControlPanelResizeHelper.updatePassedTime(it, false) }
        totalTimeText?.let { ControlPanelResizeHelper.updateLeftTime(it, false) }
        seekBar?.let { ControlPanelResizeHelper.updateSeekBarForUsualScreen(it, color) }
        quickSeekPanel?.updateForUsualScreen()
        (bottomPanel as? ConstraintLayout)?.let {
            ControlPanelResizeHelper.setTimeOverTimeline(it)
        }
        _bottomPanelY = 0
        _seekBarY = 0
    }

    private fun updateTimeViews(timeFrom: Long, timeTo: Long) {
        // Negative times become 0, and a time past a positive duration is capped. Example: 130000
        // with duration 120000 gives 120000 and progress 100. A zero or negative duration leaves
        // the time as it is.
        val newTimeFrom = when {
            timeFrom < 0 -> 0L
            timeFrom > 0 && timeTo > 0 -> minOf(timeFrom, timeTo)
            else -> timeFrom
        }

        updatePassedTime(newTimeFrom)
        // Skips the division when the duration is zero. Example: 30000 * 100 / 120000 = 25.
        if (timeTo != 0L) updateSeekBarProgress((newTimeFrom * 100 / timeTo).toInt())
    }

    private fun updateSeekBarProgress(progress: Int) {
        // Sets both the drawable fill and the bar's own progress so that they stay in step.
        seekBar?.progressDrawable?.percentage = progress
        seekBar?.progress = progress
    }

    private fun updateTime() {
        // The format is chosen once per READY from the duration, so both labels share one format.
        // Before READY, dateFormat is null and label updates are skipped.
        dateFormat = TimeFormat.forLength(playerController.duration)
        updatePassedTime(0L)
        updateTotalTime(playerController.duration)
    }

    private fun updatePassedTime(position: Long) {
        // Formats the position as a UTC Date so it reads as elapsed time. Example: 75000 ms with
        // "m:ss" gives "1:15".
        dateFormat?.format(Date(position))?.let {
            passedTimeText?.text = it
        }
    }

    private fun updateTotalTime(duration: Long) {
        dateFormat?.format(Date(duration))?.let {
            totalTimeText?.text = it
        }
    }

    override fun onProgressChanged(seekBar: UmaSeekBar?, progress: Int, fromUser: Boolean) {
        seekBar?.let {
            // Keeps the drawn fill in step with every progress change, whether set in code or by
            // the user.
            it.progressDrawable?.percentage = it.progress
        }
        if (fromUser) {
            // Only user drags notify listeners and stop auto-hiding; programmatic updates from
            // playback do neither.
            componentEventManager.notify(ComponentEvents.USER_INTERACT_WITH_PANEL)
            super.stopHiding()
        }
    }

    override fun onStopTrackingTouch(seekBar: UmaSeekBar?) {
        // The player seeks only on release, using the bar's final progress.
        updatePlayerProgress()
    }

    private fun updatePlayerProgress(progress: Int? = null) {
        (progress ?: seekBar?.progress)?.let {
            // Multiplying before dividing keeps precision in Long arithmetic. Example: 200000 * 25
            // / 100 = 50000 ms.
            playerController.seek(playerController.duration * it / 100)
            super.stopHiding()
        }
    }

    /**
     * The two formats are created lazily and shared by every panel instance.
     */
    private object TimeFormat {
        private val hoursFormat: DateFormat by lazy { createFormat("H:mm:ss") }
        private val minutesFormat: DateFormat by lazy { createFormat("m:ss") }

        // Lengths up to one hour (in ms) are shown without the hours part
        fun forLength(time: Long): DateFormat {
            // The range is inclusive, so exactly 3600000 ms still uses the minutes format, and
            // negative lengths use the hours format.
            return if (time in 0L..3600000L) {
                minutesFormat
            } else {
                hoursFormat
            }
        }

        private fun createFormat(pattern: String): SimpleDateFormat {
            val format: SimpleDateFormat = SimpleDateFormat(pattern, Locale.US)
            // UTC keeps the local zone offset from shifting the formatted duration, and Locale.US
            // fixes the digits.
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format
        }
    }

    private companion object {
        const val BUFFERING_UPDATE_DELAY_MS = 500L
        const val MINIMAL_TRACK_COUNT_FOR_QUALITY = 2
    }
}
