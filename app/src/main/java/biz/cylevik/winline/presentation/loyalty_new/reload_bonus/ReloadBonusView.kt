/*
 * A FrameLayout card that shows one reload-bonus state. The card inflates its binding at
 * construction. Each setupData call stores a ReloadBonusType and rebuilds the content, choosing
 * the "without bonus" or "with bonus" layout by subtype. In the with-bonus case, EnableBonus makes
 * the button collectable; any other subtype starts a CountDownTimer to five minutes after
 * dateNext, and each tick writes the remaining time into the button label. Clicks read
 * reloadBonusType and callback only when they happen, so setCallback and setupData may be called
 * in either order. isLoading swaps the button label for a looping Lottie spinner.
 */
package biz.cylevik.winline.presentation.loyalty_new.reload_bonus

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import biz.cylevik.base.extension.addImage
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ReloadBonusViewBinding
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.airbnb.lottie.LottieDrawable
import java.time.Instant
import java.time.ZoneId

class ReloadBonusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable only because it is assigned in init; it is never cleared afterwards.
     */
    private var binding: ReloadBonusViewBinding? = null

    private var reloadBonusType: ReloadBonusType? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * True starts the looping spinner and hides the label. False shows the label, and stops the
     * spinner only if it is currently animating.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            if (value) {
                startAnimation()
                binding?.tvBonusBtn?.isGone = true
                binding?.pbLoad?.isVisible = true
            } else {
                resetAnimations()
                binding?.tvBonusBtn?.isVisible = true
                binding?.pbLoad?.isGone = true
            }
        }

    private var callback: Callback? = null

    init {
        inflate(context)
    }

    private fun inflate(context: Context) {
        binding = ReloadBonusViewBinding.inflate(LayoutInflater.from(context), this, true)

        binding?.apply {
            ivStories.onClickDebounce {
                // Before setupData this is null, so the click does nothing. The stories id is
                // force-unwrapped, so it must be non-null whenever hasStories is true.
                reloadBonusType?.reloadBonusContent?.apply {
                    if (hasStories) callback?.onStoriesClick(storiesId!!)
                }
            }

            vgBonusBtn.onClickDebounce {
                callback?.onBonusTakeClick(this@ReloadBonusView)
            }
        }
    }

    /**
     * Does nothing until setupData has stored a type. The 12dp corner radius is rebuilt from the
     * current shape model on every call.
     */
    private fun setupView() = reloadBonusType?.let { reloadBonusType ->
        binding?.apply {
            ivReloadBonusBg.setImageDrawable(
                getDrawable(
                    reloadBonusType.backgroundImage, context
                )
            )
            ivReloadBonusBg.shapeAppearanceModel =
                ivReloadBonusBg.shapeAppearanceModel.toBuilder().setAllCornerSizes(
                    12f.getDp().toFloat()
                ).build()

            // The four subtypes are split into two groups, and each group shows one LinearLayout
            // and hides the other before its text is filled in.
            when (reloadBonusType) {
                is ReloadBonusType.DidNotReach5Level, is ReloadBonusType.NoBonusForMonth -> {
                    mainSetupView(llReloadBonusWithoutBonus, llReloadBonusWithBonus)
                    setupReloadBonusWithoutBonus()
                }
                is ReloadBonusType.DisableBonus, is ReloadBonusType.EnableBonus -> {
                    mainSetupView(llReloadBonusWithBonus, llReloadBonusWithoutBonus)
                    setupReloadBonusWithBonus()
                }
            }
        }
    }

    private fun setupReloadBonusWithoutBonus() {
        binding?.apply {
            reloadBonusType?.let { reloadBonusType ->
                when (reloadBonusType) {
                    is ReloadBonusType.DidNotReach5Level -> {
                        // The first text resource is formatted with freeBetBonus. addImage is then
                        // given the bracketed token, the small free-bet icon and a 20dp by 20dp
                        // size.
                        tvBonusText.text = context.getString(
                            reloadBonusType.text.first(),
                            SumValueFormatter.format(reloadBonusType.reloadBonusContent.freeBetBonus)
                        )
                        tvBonusText.addImage(
                            "[free_bet_reload_image]",
                            R.drawable.ic_freebet_small,
                            20f.getDp(),
                            20f.getDp()
                        )
                    }
                    else -> {
                        // Only the first entry of text is used, with no format arguments.
                        tvBonusText.text = context.getString(reloadBonusType.text.first())
                    }
                }
            }
        }
    }

    private fun setupReloadBonusWithBonus() {
        binding?.apply {
            reloadBonusType?.let { reloadBonusType ->
                tvBonusValue.text =
                    SumValueFormatter.format(reloadBonusType.reloadBonusContent.freeBetBonus)
                if (reloadBonusType is ReloadBonusType.EnableBonus) {
                    // Cancels any countdown left from an earlier DisableBonus state; otherwise its
                    // ticks would keep overwriting the collect label.
                    clearTimer()
                    vgBonusBtn.isEnabled = true
                    tvBonusBtn.text = context.getString(R.string.collect_bonus)
                    tvBonusAvailable.isGone = true
                } else {
                    // The label text in this state comes only from timer ticks, so it keeps its
                    // old text until the first tick.
                    vgBonusBtn.isEnabled = false
                    tvBonusAvailable.isVisible = true
                    showTimer()
                }
            }
        }
    }

    private fun showTimer() = reloadBonusType?.let { reloadBonusType ->
        clearTimer()
        val time =
            calculateTimeUntilNextRequest(reloadBonusType.reloadBonusContent.dateNext)
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction. For example, 90500 ms gives 90 seconds, and
                // 1999 ms gives 1 second.
                val secondsUntilFinished = millisUntilFinished / 1000
                binding?.tvBonusBtn?.text = DateTimeController.formatSecondsToHms(secondsUntilFinished)
            }

            // When time is zero or negative, CountDownTimer finishes at once without ticking, and
            // this empty body leaves the label unchanged.
            override fun onFinish() {
            }
        }.start()
    }

    private fun mainSetupView(
        showView: LinearLayout, hideView: LinearLayout
    ) {
        binding?.apply {
            showView.isVisible = true
            hideView.isVisible = false
            reloadBonusType?.let { reloadBonusType ->
                vgReloadBonus.updateSize(height = reloadBonusType.reloadBonusViewHeight)
                // The bottom margin always goes to llReloadBonusWithBonus, whichever layout is
                // being shown.
                llReloadBonusWithBonus.updateMargin(bottom = reloadBonusType.contentMarginBottom)
                ivStories.updateMargin(bottom = reloadBonusType.storiesButtonMarginBottom)
            }
        }
    }

    /**
     * Can be called again with a new type to refresh the card; the timer is cleared and restarted
     * as needed.
     */
    fun setupData(reloadBonusType: ReloadBonusType) {
        this.reloadBonusType = reloadBonusType
        setupView()
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onDetachedFromWindow() {
        // Stops the spinner and timer. The binding and callback are kept, so setupData can be
        // called again to rebuild content and restart the countdown, and clicks still work.
        super.onDetachedFromWindow()
        resetAnimations()
        clearTimer()
    }

    private fun startAnimation() {
        binding?.pbLoad?.apply {
            // The animation asset is reloaded every time isLoading becomes true.
            setAnimation("circle_animation_2_bold.json")
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    private fun resetAnimations() {
        binding?.pbLoad?.apply {
            if (isAnimating) {
                cancelAnimation()
                removeAllAnimatorListeners()
            }
        }
    }

    private fun clearTimer() {
        // Safe to call with no timer; nulling the field lets showTimer and the EnableBonus branch
        // start clean.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    // Milliseconds left until five minutes after dateNext, counted in Moscow time.
    private fun calculateTimeUntilNextRequest(dateNext: Int): Long {
        val zoneId = ZoneId.of("Europe/Moscow")

        val now = Instant.now()
        // Epoch seconds do not depend on the zone, so this equals now's epoch second.
        val currentTimeInSeconds = now.atZone(zoneId).toEpochSecond()

        val nextRequestTime = DateTimeController.parseLocalWithMsk(dateNext).plusMinutes(5)
        val nextRequestTimeInSeconds = nextRequestTime.atZone(zoneId).toEpochSecond()

        // Example: dateNext parses to 12:00, plus five minutes is 12:05, and now is 12:03:30,
        // which gives 90 seconds, or 90000 ms. The result is negative once that time has passed.
        val timeUntilNextRequest = nextRequestTimeInSeconds - currentTimeInSeconds

        return timeUntilNextRequest * 1000
    }

    /**
     * Implemented by the host; the take-bonus click passes this view itself.
     */
    interface Callback {
        fun onStoriesClick(storiesId: String)
        fun onBonusTakeClick(view: ReloadBonusView)
    }
}
