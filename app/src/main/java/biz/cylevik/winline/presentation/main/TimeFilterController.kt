/*
 * Runs a bottom time-filter panel: a seek bar with seven snap points, each tied to an hour window,
 * plus two overlays that slide and fade in and out with it. init wires the close gestures and the
 * seek bar, and must run before any other call because it creates the points. Releasing the thumb
 * snaps it to the nearest point and restyles that point's label. applyFilter or removeFilter is
 * then called only when the hour value changes. isAnimInProgress blocks opening or closing while a
 * panel animation runs, and each close reports the applied hours to analytics.
 */
package biz.cylevik.winline.presentation.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.views.toast_notification.OnSwipeTouchListener

/**
 * onOpenAnimStart is called before the slide-in is posted, while onCloseAnimStart is called right
 * after the slide-out has started.
 */
class TimeFilterController(
    private val vFilterOverlay: View,
    private val vToolbarFilterOverlay: View,
    private val vgTimeFilter: ViewGroup,
    private val applyFilter: (hours: Int, title: String) -> Unit,
    private val removeFilter: () -> Unit,
    private val onOpenAnimStart: () -> Unit,
    private val onCloseAnimStart: () -> Unit,
) {

    companion object {
        /**
         * Shared by the open and close panel animations; the thumb snap (80ms) and the label lift
         * (300ms) use their own durations.
         */
        const val ANIM_DURATION = 250L
    }

    /**
     * order picks the label view in findTextViewByPoint, hours is what applyFilter receives, and
     * seekBarProgress is both the snap target and a vibration mark.
     */
    private class Point(
        val order: Int,
        val hours: Int,
        val seekBarProgress: Int,
        val title: String,
    )

    private val context = vgTimeFilter.context

    private val vTimeFilterSwipeDetector =
        vgTimeFilter.findViewById<View>(R.id.vTimeFilterSwipeDetector)
    private val ivFilterClose = vgTimeFilter.findViewById<ImageView>(R.id.ivFilterClose)
    private val seekBarTimeFilter = vgTimeFilter.findViewById<AppCompatSeekBar>(R.id.seekBarTimeFilter)
    private val tvFilterPoint1 = vgTimeFilter.findViewById<TextView>(R.id.tvFilterPoint1)
    private val tvFilterPoint2 = vgTimeFilter.findViewById<TextView>(R.id.tvFilterPoint2)
    private val tvFilterPoint3 = vgTimeFilter.findViewById<TextView>(R.id.tvFilterPoint3)
    private val tvFilterPoint4 = vgTimeFilter.findViewById<TextView>(R.id.tvFilterPoint4)
    private val tvFilterPoint5 = vgTimeFilter.findViewById<TextView>(R.id.tvFilterPoint5)
    private val tvFilterPoint6 = vgTimeFilter.findViewById<TextView>(R.id.tvFilterPoint6)
    private val tvFilterPoint7 = vgTimeFilter.findViewById<TextView>(R.id.tvFilterPoint7)

    /**
     * The !! throws if the font resource cannot be loaded; both fonts are first loaded on the
     * first label restyle.
     */
    private val typefaceSfProDisplayBold by lazy {
        ResourcesCompat.getFont(context, R.font.sf_pro_display_bold)!!
    }
    private val typefaceSfProDisplayMedium by lazy {
        ResourcesCompat.getFont(context, R.font.sf_pro_display_medium)!!
    }

    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()
    /**
     * Looked up lazily on the first progress change.
     */
    private val vibrator by lazy { context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }

    /**
     * Created in initPoints, so reading any of them before init throws
     * UninitializedPropertyAccessException. Their hours values are all distinct, which lets
     * applyOrRemoveFilter compare points by hours.
     */
    private lateinit var point1: Point
    private lateinit var point2: Point
    private lateinit var point3: Point
    private lateinit var point4: Point
    private lateinit var point5: Point
    private lateinit var point6: Point
    private lateinit var point7: Point

    // Выбранная точка для таймфильтра
    private lateinit var filterPoint: Point

    // Отображаемая точка на вью для таймфильтра
    private lateinit var visiblePoint: Point

    /**
     * isShowing flips at the start of open and close, before the animation finishes;
     * isAnimInProgress is cleared only when an animation ends or by resetFilter.
     */
    private var isShowing = false
    private var isAnimInProgress = false

    fun isShowing() = isShowing

    fun init() {
        // Обработчики закрытия окна фильтра
        vTimeFilterSwipeDetector?.setOnTouchListener(object : OnSwipeTouchListener(context) {
            override fun onSwipeBottom() {
                closeEventsFilter()
            }
        })
        ivFilterClose.onClickDebounce { closeEventsFilter() }
        vFilterOverlay.onClickDebounce { closeEventsFilter() }
        vToolbarFilterOverlay.onClickDebounce { closeEventsFilter() }

        // Must come before vibrationPoints, which reads the points.
        initPoints()

        // The snap values 0, 16, 32, 48, 64, 80 and 100 become the progress values that trigger a
        // vibration tick.
        val vibrationPoints = listOf(point1, point2, point3, point4, point5, point6, point7)
            .map { it.seekBarProgress }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            seekBarTimeFilter.progressDrawable =
                AppCompatResources.getDrawable(context, R.drawable.events_filter_progress_style)

            // Вертикальные отступы для ProgressDrawable
            seekBarTimeFilter.setPadding(
                seekBarTimeFilter.paddingLeft,
                7.5f.dp,
                seekBarTimeFilter.paddingRight,
                7.5f.dp
            )
        }

        seekBarTimeFilter.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is not checked, so the tick also fires when setTimeFilterProgress
                // animates the thumb onto a snap value, e.g. the last step of a 30-to-32 snap.
                if (vibrator.hasVibrator() && progress in vibrationPoints) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        @Suppress("DEPRECATION") vibrator.vibrate(30L)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Each range rounds the released progress to a snap point: 30 falls in 24..40 and
                // picks point3 (2 hours, progress 32); anything above 89 picks point7.
                val selectedPoint = when (seekBar.progress) {
                    in 0..7 -> point1
                    in 8..23 -> point2
                    in 24..40 -> point3
                    in 41..56 -> point4
                    in 57..72 -> point5
                    in 73..89 -> point6
                    else -> point7
                }
                // The thumb animation is only started here; the label and filter update at once
                // rather than after its 80ms.
                setTimeFilterProgress(selectedPoint.seekBarProgress)
                setFilterPointSelected(selectedPoint)
            }
        })
    }

    fun onFilterClick() {
        // Decides by panel visibility. During a close animation the panel is still visible, so a
        // click goes to closeEventsFilter and stops at its guard.
        if (vgTimeFilter.isVisible) {
            closeEventsFilter()
        } else {
            openEventsFilter()
        }
    }

    fun resetFilter() {
        // Hides everything at once without animation and clears the guard so the next open is not
        // blocked; selecting point1 calls removeFilter only if another point was applied.
        vgTimeFilter.visibility = View.GONE
        vFilterOverlay.visibility = View.GONE
        vToolbarFilterOverlay.visibility = View.GONE
        isAnimInProgress = false
        seekBarTimeFilter.progress = point1.seekBarProgress
        setFilterPointSelected(point1)
    }

    /**
     * Заполняем значения для точек timeFilter
     */
    private fun initPoints() {
        // Zero hours with an empty title stands for no filter; applyOrRemoveFilter checks for it
        // by hours.
        point1 = Point(1, 0, 0, "")
        point2 = Point(2, 1, 16, context.getString(R.string.main_events_filter_one_hour))
        point3 = Point(3, 2, 32, context.getString(R.string.main_events_filter_two_hours))
        point4 = Point(4, 3, 48, context.getString(R.string.main_events_filter_three_hours))
        point5 = Point(5, 4, 64, context.getString(R.string.main_events_filter_four_hours))
        point6 = Point(6, 12, 80, context.getString(R.string.main_events_filter_half_day))
        point7 = Point(7, 24, 100, context.getString(R.string.main_events_filter_day))

        filterPoint = point1
        visiblePoint = point1
    }

    /**
     * Moves the thumb from its current progress over 80ms, and every intermediate value passes
     * through onProgressChanged.
     */
    private fun setTimeFilterProgress(progress: Int) {
        ValueAnimator.ofInt(seekBarTimeFilter.progress, progress).also {
            it.addUpdateListener { anim -> seekBarTimeFilter.progress = anim.animatedValue as Int }
            it.interpolator = decelerateInterpolator
            it.duration = 80L
            it.start()
        }
    }

    private fun openEventsFilter() {
        if (isAnimInProgress) return
        isShowing = true
        isAnimInProgress = true
        onOpenAnimStart()
        // INVISIBLE views are measured and laid out while unseen, so by the time the posted block
        // runs vgTimeFilter.height holds the real size and the slide can start one full height
        // below the resting place.
        vgTimeFilter.visibility = View.INVISIBLE
        vFilterOverlay.visibility = View.INVISIBLE
        vToolbarFilterOverlay.visibility = View.INVISIBLE
        vgTimeFilter.post {
            vgTimeFilter.visibility = View.VISIBLE
            vFilterOverlay.visibility = View.VISIBLE
            vToolbarFilterOverlay.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(
                vgTimeFilter, View.TRANSLATION_Y, vgTimeFilter.height.toFloat(), 0f
            ).also { translateAnim ->
                ObjectAnimator.ofFloat(vFilterOverlay, View.ALPHA, 0f, 1f).also { overlayAlphaAnim ->
                    ObjectAnimator.ofFloat(vToolbarFilterOverlay, View.ALPHA, 0f, 1f)
                        .also { toolbarAlphaAnim ->
                            AnimatorSet().also { animSet ->
                                animSet.duration = ANIM_DURATION
                                animSet.interpolator = decelerateInterpolator
                                // Clearing the guard only at the end keeps a second open or close
                                // from starting mid-animation.
                                animSet.doOnEnd { isAnimInProgress = false }
                                animSet.playTogether(translateAnim, overlayAlphaAnim, toolbarAlphaAnim)
                                animSet.start()
                            }
                        }
                }
            }
        }
    }

    fun closeEventsFilter() {
        if (isAnimInProgress) return
        isShowing = false
        isAnimInProgress = true
        // point6 sends "12" and point1 sends "off"; the event is sent on every close that passes
        // the guard, even when the filter did not change.
        val trackerValue =
            if (filterPoint.hours == point1.hours) "off"
            else "${filterPoint.hours}"
        AnalyticsUtils.sendMyTrackerEvent("main_timefilter_change", mapOf("time" to trackerValue))
        // Slides the panel down by its current height while both overlays fade out.
        ObjectAnimator.ofFloat(
            vgTimeFilter, View.TRANSLATION_Y, 0f, vgTimeFilter.height.toFloat()
        ).also { translateAnim ->
            ObjectAnimator.ofFloat(
                vFilterOverlay, View.ALPHA, 1f, 0f
            ).also { overlayAlphaAnim ->
                ObjectAnimator.ofFloat(vToolbarFilterOverlay, View.ALPHA, 1f, 0f)
                    .also { toolbarAlphaAnim ->
                        AnimatorSet().also { animSet ->
                            animSet.duration = ANIM_DURATION
                            animSet.interpolator = accelerateInterpolator
                            animSet.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationEnd(animator: Animator) {
                                    // Views become GONE only here, so they stay drawn for the
                                    // whole slide and fade.
                                    vgTimeFilter.visibility = View.GONE
                                    vFilterOverlay.visibility = View.GONE
                                    vToolbarFilterOverlay.visibility = View.GONE
                                    isAnimInProgress = false
                                }

                                override fun onAnimationCancel(animator: Animator) {
                                }

                                override fun onAnimationRepeat(animator: Animator) {
                                }

                                override fun onAnimationStart(animator: Animator) {
                                }
                            })
                            animSet.playTogether(translateAnim, overlayAlphaAnim, toolbarAlphaAnim)
                            animSet.start()
                        }
                    }
            }
        }

        // Runs after start() has returned, so the callback sees the close animation already
        // running.
        onCloseAnimStart()
    }

    private fun setFilterPointSelected(newPoint: Point) {
        // The old label is taken from visiblePoint before it is overwritten.
        val oldVisiblePoint = visiblePoint
        visiblePoint = newPoint

        val newSelectedPointTextView = findTextViewByPoint(newPoint)
        val oldSelectedPointTextView = findTextViewByPoint(oldVisiblePoint)

        // The new label rises 4dp while the previous one drops back to 0.
        val translationY = 4f.dp
        val newPointAnim1 =
            ObjectAnimator.ofFloat(newSelectedPointTextView, View.TRANSLATION_Y, 0f, -translationY.toFloat())
        val newPointAnim2 =
            ObjectAnimator.ofFloat(oldSelectedPointTextView, View.TRANSLATION_Y, -translationY.toFloat(), 0f)

        val pointsTranslationAnimSet = AnimatorSet()
        pointsTranslationAnimSet.duration = 300L
        pointsTranslationAnimSet.playTogether(newPointAnim1, newPointAnim2)
        pointsTranslationAnimSet.start()

        // The old label is restyled before the new one, so if both are the same view the final
        // look is bold orange.
        oldSelectedPointTextView.typeface = typefaceSfProDisplayMedium
        oldSelectedPointTextView.setTextColor(ContextCompat.getColor(context, R.color.black_50))

        newSelectedPointTextView.typeface = typefaceSfProDisplayBold
        newSelectedPointTextView.setTextColor(ContextCompat.getColor(context, R.color.orange_FF8A05))

        applyOrRemoveFilter()
    }

    private fun applyOrRemoveFilter() {
        // Points are compared by hours; once past this check filterPoint and visiblePoint are the
        // same point.
        if (filterPoint.hours == visiblePoint.hours) {
            return
        } else {
            filterPoint = visiblePoint
        }
        // Zero hours calls removeFilter; any other point calls applyFilter, e.g. point6 gives 12
        // with the half-day title.
        if (visiblePoint.hours == point1.hours) {
            removeFilter()
        } else {
            applyFilter(filterPoint.hours, filterPoint.title)
        }
    }

    private fun findTextViewByPoint(point: Point): TextView {
        // Orders 1 to 7 map to the seven labels, and any other order throws.
        return when (point.order) {
            1 -> tvFilterPoint1
            2 -> tvFilterPoint2
            3 -> tvFilterPoint3
            4 -> tvFilterPoint4
            5 -> tvFilterPoint5
            6 -> tvFilterPoint6
            7 -> tvFilterPoint7
            else -> throw IllegalStateException()
        }
    }
}
