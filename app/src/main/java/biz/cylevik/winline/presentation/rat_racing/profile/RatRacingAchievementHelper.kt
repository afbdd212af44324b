/*
 * Shows a dimmed overlay that circles a target view, plus a tooltip card explaining an
 * achievement, placed below or above the target. start fills the card text and makes it visible
 * but transparent. It then adds a full-size InfoImageView overlay and posts a 100 ms task that
 * positions the arrow and card, draws the highlight and fades the card in. Tapping the overlay
 * calls hideOnBoarding(true), which cancels the pending task, removes the overlay and hides the
 * card.
 */
package biz.cylevik.winline.presentation.rat_racing.profile

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.setGravity
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.tournaments.Achievement
import biz.cylevik.winline.databinding.LayoutAchievementOnboardingBinding
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.InfoImageView
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.TutorialParams
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.toTutorialParams

@Suppress("MagicNumber")
class RatRacingAchievementHelper(
    private val root: ViewGroup,
    private val onboardingBinding: LayoutAchievementOnboardingBinding
) {
    private val context = root.context
    private val onboardingView: FrameLayout = onboardingBinding.root
    private val handler = Handler(Looper.getMainLooper())
    private var tutorialView: InfoImageView? = null
    private var currentBottomPadding = 0f

    private var callback: RatRacingAchievementCallback? = null

    /**
     * In dp before conversion: padding 22 plus 10 gives 32.
     */
    private val onboardingMargin: Float
        get() = currentBottomPadding + ONBOARDING_MARGIN

    /**
     * Set by start but reset only through clearCallback, so hideOnBoarding(false) leaves it true.
     */
    var isShowing: Boolean = false

    fun start(targetView: View, achievement: Achievement) {
        // The card's own visibility guards start, so a second call while the card is shown does
        // nothing.
        if (onboardingView.isVisible) return

        isShowing = true
        val params = setupCurrentSlideState(achievement)
        currentBottomPadding = params.padding
        onboardingView.alpha = 0f
        onboardingView.isVisible = true
        setupTutorialView()
        // The delay gives a layout pass the chance to measure the card, just switched from hidden
        // to visible, and the new overlay before their sizes are read.
        handler.postDelayed(
            {
                val targetParams = targetView.toTutorialParams()
                // Show the onboarding above the target when it does not fit below it
                val showOnBoardingTop =
                    root.height < targetParams.bottom + onboardingMargin.dp + onboardingView.height

                setArrow(targetView)
                tutorialView?.circleRegionSelections(
                    root,
                    listOf(targetParams.toCircleRegionParams(params.radius.dp)),
                    R.color.black_80181616
                )
                // Example: a root 1000 px high, a target bottom of 700, a converted margin of 50
                // and a card height of 200 sum to 950, which fits, so the card goes below; a
                // target bottom of 800 sums to 1050 and the card goes above.
                setupTutorial(targetParams, showOnBoardingTop)
            },
            100L
        )
    }

    /**
     * Below the target, the arrow sits unrotated at the card's top and the card's top margin is
     * the target bottom plus the margin. Above it, the arrow moves to the bottom, turned 180
     * degrees, and the top margin is the target top minus the card height minus the margin.
     */
    private fun setupTutorial(
        tutorialParams: TutorialParams,
        onBoardingIsUp: Boolean
    ) {
        if (!onBoardingIsUp) {
            onboardingBinding.ivBaselineArrowDown.setGravity(Gravity.TOP)
            onboardingBinding.ivBaselineArrowDown.rotation = 0f
            onboardingBinding.rlRoot.updateMargin(
                top = 8f.dp,
                bottom = 0
            )
            onboardingView.updateMargin(
                top = tutorialParams
                    .bottom
                    .toInt() + onboardingMargin.dp
            )
        } else {
            onboardingBinding.ivBaselineArrowDown.setGravity(Gravity.BOTTOM)
            onboardingBinding.ivBaselineArrowDown.rotation = 180f
            onboardingBinding.rlRoot.updateMargin(
                top = 0,
                bottom = 8f.dp
            )
            onboardingView.updateMargin(
                top = tutorialParams
                    .top
                    .toInt() - onboardingView.height - onboardingMargin.dp
            )
        }

        // Fades the card from the alpha of 0 set in start to fully opaque over 400 ms.
        onboardingView.animate()?.apply {
            duration = 400L
            alpha(1f)
            start()
        }
    }

    /**
     * Builds a new overlay on every start and appends it as root's last child; clicking it
     * dismisses the tutorial and clears the callback.
     */
    private fun setupTutorialView() {
        tutorialView =
            InfoImageView(context).apply {
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                setOnClickListener {
                    hideOnBoarding(true)
                }
                alpha = 0f
                isVisible = true
                animate()
                    .setDuration(400)
                    .alpha(1f)
                    .start()
            }
        root.addView(tutorialView)
        root.requestLayout()
    }

    /**
     * Writes the achievement's title and subtitle into the card and returns fixed sizes, a padding
     * of 22 and a highlight radius of 14, both later converted with dp.
     */
    private fun setupCurrentSlideState(
        achievement: Achievement
    ): Params {
        val title = resourceForTitle(
            context,
            achievement
        )
        val text = resourceForSubTitle(
            context,
            achievement
        )
        onboardingBinding.tvTitle.text = title
        onboardingBinding.tvTutorText.text = text
        return Params(
            padding = 22f,
            radius = 14f
        )
    }

    private fun resourceForTitle(
        context: Context,
        achievement: Achievement
    ): String = achievement.getTitle(context)

    private fun resourceForSubTitle(context: Context, achievement: Achievement): String =
        achievement.getSubTitle(context)

    /**
     * Sets the arrow's left margin to the target's horizontal centre minus 12 and 36, each
     * converted with dp; a target spanning 100 to 300 px has its centre at 200.
     */
    private fun setArrow(clickableView: View) {
        val arrowHalfWidth = ARROW_HALF_WIDTH.dp
        val marginFromEdge = MARGIN_FROM_EDGE.dp
        val params = clickableView.toTutorialParams()
        val defaultPosition =
            (params.left + params.right) / 2 -
                arrowHalfWidth -
                marginFromEdge

        onboardingBinding.ivBaselineArrowDown.updateMargin(left = defaultPosition.toInt())
    }

    fun setupCallback(ratRacingProfileFragmentCallback: RatRacingAchievementCallback) {
        this.callback = ratRacingProfileFragmentCallback
    }

    private fun clearCallback() {
        callback = null
        isShowing = false
    }

    fun hideOnBoarding(
        needClearCallback: Boolean
    ) {
        if (needClearCallback) {
            clearCallback()
        }

        // Clearing every pending message stops a still-queued start task from drawing the
        // highlight after the overlay is gone.
        handler.removeCallbacksAndMessages(null)
        tutorialView?.let { root.removeView(it) }
        tutorialView = null
        onboardingView.isVisible = false
    }

    class Params(
        val padding: Float,
        val paddingTop: Float = padding,
        val paddingLeft: Float = padding,
        val paddingRight: Float = padding,
        val paddingBottom: Float = padding,
        val radius: Float
    )

    companion object {
        private const val ONBOARDING_MARGIN = 10f
        private const val ARROW_HALF_WIDTH = 12f
        private const val MARGIN_FROM_EDGE = 36f
    }
}
