/*
 * A FrameLayout widget that inflates its layout once at construction and redraws itself from a
 * DailyFreeBetWidgetButtonState on each setupViewState call. Each redraw picks the button text,
 * title, description, progress and countdown from the state subtype and from whether the day is a
 * game day. Clicks and an already-passed end date go to the host through Callback, which must be
 * set with setupCallback. One CountDownTimer at a time lives in countDownTimer; onDestroyView
 * cancels it and drops callback and binding, after which the binding-guarded methods do nothing.
 * startHidingAnimation and setupViewWhenGettingError shrink or blank the view, and setupViewState
 * undoes both.
 */
package biz.cylevik.winline.presentation.daily_free_bet.view.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.DailyFreeBetWidgetViewBinding
import biz.cylevik.winline.presentation.daily_free_bet.DailyFreeBetGoToBetState
import biz.cylevik.winline.presentation.daily_free_bet.DailyFreeBetGoToGameState
import biz.cylevik.winline.presentation.daily_free_bet.DailyFreeBetNeedIdentificationState
import biz.cylevik.winline.presentation.daily_free_bet.DailyFreeBetNotAuthState
import biz.cylevik.winline.presentation.daily_free_bet.DailyFreeBetWidgetButtonState
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.time.Duration
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class DailyFreeBetWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Nullable so onDestroyView can release it; every later use goes through binding?. and becomes
     * a no-op once it is null.
     */
    private var binding: DailyFreeBetWidgetViewBinding? = null

    /**
     * Resolved once in init and used only to grey the total amount in the progress text.
     */
    private val black70opColor: Int
    private var countDownTimer: CountDownTimer? = null

    internal var callback: Callback? = null
    /**
     * Holds the last state passed to setupViewState; onDestroyView does not clear it.
     */
    internal var lastButtonState: DailyFreeBetWidgetButtonState? = null

    init {
        black70opColor = getColor(R.color.black_op70, context)

        // Attaches the inflated layout to this view and wires the click listeners, which read
        // callback only at click time, so the callback may be set after construction.
        inflate(context)
    }

    private fun inflate(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = DailyFreeBetWidgetViewBinding.inflate(inflater, this, true)

        setupListeners()
    }

    /**
     * The timer is cancelled before the callback and binding are dropped.
     */
    fun onDestroyView() {
        clearTimer()
        callback = null
        binding = null
    }

    fun setupCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Reads layoutParams without a null check, so the view must already have layout params from
     * its parent before this is called.
     */
    fun setupViewState(state: DailyFreeBetWidgetButtonState) {
        // Restores visibility, height and alpha, which startHidingAnimation drives to GONE, 0 and
        // 0.
        visibility = View.VISIBLE
        val params = layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = params
        alpha = 1f

        lastButtonState = state

        binding?.apply {
            // Undoes setupViewWhenGettingError, which hides the content group and gives the
            // root a fixed placeholder height.
            val rootParams = root.layoutParams
            rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            root.layoutParams = rootParams
            vgRoot.visibility = View.VISIBLE

            val day = state.day
            // The day name shows only when isGameDay is true; a null day or a non-game day shows
            // the not-game-day text, and a null name shows an empty string.
            tvNumDay.text = if (day?.isGameDay == true){
                state.day?.name ?: ""
            } else {
                context.getString(R.string.daily_free_bet_not_game_day)
            }

            // The view is reused across states, so every branch sets the spacer, registration
            // link, description, progress views, button text, title and timer again, either
            // through setupTimer or by hiding it.
            when (state) {
                is DailyFreeBetGoToGameState -> {
                    vBtnSpace.visibility = View.GONE
                    tvRegistration.visibility = View.GONE

                    tvDescription.visibility = View.GONE
                    vgProgressBar.visibility = View.GONE
                    vgProgressTitle.visibility = View.GONE

                    if (day?.isGameDay == true) {
                        setupTimer(state.day?.endDate)
                    } else {
                        tvTimer.visibility = View.GONE
                    }

                    tvOrangeBtn.text = context.getString(R.string.daily_free_bet_go_to_game)
                    tvTitle.text = context.getString(R.string.daily_free_bet_title_game_available)
                }

                is DailyFreeBetGoToBetState -> {
                    val isGameDay = day?.isGameDay ?: false

                    vBtnSpace.visibility = View.GONE
                    tvRegistration.visibility = View.GONE

                    tvDescription.visibility = View.GONE
                    // The progress block shows only on a game day when no prize is held yet; the
                    // same condition drives the progress title.
                    vgProgressBar.visibility = if(!state.isPrize && isGameDay) View.VISIBLE else View.GONE
                    vgProgressTitle.visibility = if(!state.isPrize && isGameDay) View.VISIBLE else View.GONE

                    tvOrangeBtn.text = context.getString(R.string.daily_free_bet_go_to_bet)

                    // Besides choosing the title, this expression hides the timer or fills the
                    // progress and starts the countdown as side effects.
                    tvTitle.text = if (isGameDay){
                        if(state.isPrize){
                            tvTimer.visibility = View.GONE
                            context.getString(R.string.daily_free_bet_title_game_day_prize)
                        }
                        else {
                            setupProgress(state.progress, state.fullProgress)

                            setupTimer(state.day?.endDate)

                            context.getString(R.string.daily_free_bet_title_game_day_not_prize)
                        }
                    } else {
                        tvTimer.visibility = View.GONE
                        context.getString(R.string.daily_free_bet_title_not_game_day)
                    }
                }

                is DailyFreeBetNotAuthState -> {
                    val isGameDay = day?.isGameDay ?: false

                    // This is the only branch that shows the registration link and its spacer.
                    vBtnSpace.visibility = View.VISIBLE
                    tvRegistration.visibility = View.VISIBLE

                    tvDescription.visibility = View.VISIBLE
                    vgProgressBar.visibility = View.GONE
                    vgProgressTitle.visibility = View.GONE

                    tvOrangeBtn.text = context.getString(R.string.right_menu_auth)
                    tvDescription.text = context.getString(R.string.daily_free_bet_desc_not_auth)
                    if (isGameDay) {
                        setupTimer(state.day?.endDate)
                        tvTitle.text = context.getString(R.string.daily_free_bet_title_game_day_not_prize)
                    } else {
                        tvTimer.visibility = View.GONE
                        tvTitle.text = context.getString(R.string.daily_free_bet_title_not_game_day)
                    }
                }

                is DailyFreeBetNeedIdentificationState -> {
                    val isGameDay = day?.isGameDay ?: false

                    vBtnSpace.visibility = View.GONE
                    tvRegistration.visibility = View.GONE

                    tvDescription.visibility = View.VISIBLE
                    vgProgressBar.visibility = View.GONE
                    vgProgressTitle.visibility = View.GONE

                    tvOrangeBtn.text =
                        context.getString(R.string.daily_free_bet_need_identification)
                    tvDescription.text =
                        context.getString(R.string.daily_free_bet_desc_need_identification)

                    if (isGameDay) {
                        setupTimer(state.day?.endDate)
                        tvTitle.text =
                            context.getString(R.string.daily_free_bet_title_game_day_not_prize)
                    } else {
                        tvTimer.visibility = View.GONE
                        tvTitle.text =
                            context.getString(R.string.daily_free_bet_title_not_game_day)
                    }
                }
            }
        }
    }

    private fun setupListeners() {
        binding?.apply {
            // Ignores repeat taps: after a click, notClicked stays false until a message posted to
            // the clicked view resets it DEFAULT_DELAY_MS later.
            tvRegistration.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true

                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false

                        callback?.openRegistration()

                        v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
            tvOrangeBtn.setOnClickListener(
                DailyFreeBetWidgetViewSetupListenersLambdaInlinedOnClickDebounceDefaultClosure4x2(
                    DEFAULT_DELAY_MS,
                    this@DailyFreeBetWidgetView
                )
            )
        }
    }

    private fun clearTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun setupTimer(endDate: LocalDateTime?) {
        // Cancels any running countdown first, so only one timer ever updates this view.
        clearTimer()

        binding?.apply {
            // Current time is taken in DateTimeController.zoneId, so endDate is compared as a
            // local time in that zone.
            val localDateTime = LocalDateTime.now(DateTimeController.zoneId)
            if (endDate == null) {
                tvTimer.visibility = View.GONE
            } else {
                tvTimer.visibility = View.VISIBLE

                // For example, now 10:00:00 and endDate 12:30:15 on the same day gives 9015000 ms.
                val diffMillis = localDateTime.until(endDate, ChronoUnit.MILLIS)
                if (diffMillis > 0) {
                    // The started timer is stored so clearTimer can cancel it on the next state or
                    // on destroy.
                    countDownTimer = DailyFreeBetWidgetViewSetupTimerClosure1x1(
                        diffMillis,
                        this@DailyFreeBetWidgetView,
                        this
                    ).start()
                } else {
                    // An end date at or before now starts no timer and reports onFinish at once,
                    // while tvTimer stays visible with its previous text.
                    callback?.onFinish()
                }
            }
        }
    }

    /**
     * Splits the duration into whole hours, leftover minutes and leftover seconds; for 9015000 ms
     * that is 2 h, 150 − 120 = 30 min and 9015 − 7200 − 1800 = 15 s, giving "02:30:15". Hours are
     * not wrapped at 24, so 90000000 ms gives "25:00:00".
     */
    internal fun formatMilliseconds(milliseconds: Long): String {
        val duration = Duration.ofMillis(milliseconds)

        val hours = duration.toHours()
        val minutes = duration.toMinutes() - (hours * 60)
        val seconds = duration.toSeconds() - (hours * 3600) - (minutes * 60)

        val formattedHours = String.format("%02d", hours)
        val formattedMinutes = String.format("%02d", minutes)
        val formattedSeconds = String.format("%02d", seconds)

        return "$formattedHours:$formattedMinutes:$formattedSeconds"
    }

    /**
     * Builds "progress / full ₽" and sets the bar as a whole-number percentage; for 300 and 1000
     * the text is "300 / 1000 ₽" and the bar gets (300 / 1000f × 100).toInt() = 30.
     */
    private fun setupProgress(progress: Int, fullProgress: Int) {
        val countStr = SpannableStringBuilder()
            .append(progress.toString())
            .append(" / ")

        // Marks where the total starts, right after " / " (index 6 in the example), so the grey
        // span covers only the total and the currency sign.
        val firstIndex = countStr.length
        countStr.append(fullProgress.toString())
        countStr.append(" ₽")
        //Общая сумма всегда серая
        countStr.setSpan(
            ForegroundColorSpan(black70opColor),
            firstIndex,
            countStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        binding?.tvCountProgress?.text = countStr

        binding?.progressBar?.progress = ((progress/fullProgress.toFloat()) * 100).toInt()
    }

    /**
     * Animates the layout height from its current value down to 0 over HIDING_ANIMATION_DURATION,
     * then sets the view to GONE.
     */
    internal fun startHidingAnimation() {
        val startHeight = height
        val animator = ValueAnimator.ofInt(height, VIEW_HEIGHT_INVISIBLE_STATE)
        animator.addUpdateListener { valueAnimator ->
            val height = valueAnimator.animatedValue as? Int
            if (height != null) {
                val params = layoutParams
                params.height = height
                layoutParams = params
                // Fades in step with the height; with a starting height of 300 px, an animated
                // value of 150 gives alpha 0.5.
                alpha = height.toFloat() / startHeight
            }
        }
        animator.duration = HIDING_ANIMATION_DURATION
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * Shows a fixed 136 dp placeholder with the content group hidden; setupViewState later
     * restores wrap-content height and shows the content again.
     */
    fun setupViewWhenGettingError(){
        binding?.apply {
            root.updateSize(height = 136f.dp)
            vgRoot.visibility = View.GONE
        }
    }

    /**
     * Implemented by the host; this class calls openRegistration from the registration link and
     * onFinish from setupTimer when the end date has already passed.
     */
    interface Callback {
        fun openRegistration()
        fun openIdentification()
        fun openAuthScreen()
        fun openMain()
        fun openGame()
        fun onFinish()
    }

    companion object{
        /**
         * Length of the height and alpha collapse in startHidingAnimation, in milliseconds.
         */
        private const val HIDING_ANIMATION_DURATION = 200L

        private const val VIEW_HEIGHT_INVISIBLE_STATE = 0
    }
}
