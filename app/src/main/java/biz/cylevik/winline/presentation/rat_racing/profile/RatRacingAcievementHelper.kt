/*
 * Shows a hint for an achievement over a target view. start fills in the texts, makes the panel
 * visible at zero alpha and adds a full-screen InfoImageView overlay to root. After 100 ms it
 * highlights the target with a circle, aims the arrow at the target's centre, and places the panel
 * above or below the target before fading it in. hideOnBoarding cancels the pending step, removes
 * the overlay and hides the panel, and tapping the overlay calls it. The panel's visibility stops
 * a second run from starting while one is shown.
 */
package biz.cylevik.winline.presentation.rat_racing.profile

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.setGravity
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.tournaments.Achievement
import biz.cylevik.winline.databinding.LayoutAchievementOnboardingBinding
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.InfoImageView
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.TutorialParams
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.toTutorialParams

class RatRacingAcievementHelper(
    private val root: ViewGroup,
    private val onboardingBinding: LayoutAchievementOnboardingBinding,
) {

    private var tutorialView: InfoImageView? = null
    private val context = root.context
    private val onboardingView: FrameLayout = onboardingBinding.root
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var currentBottomPadding: Float = 0f
    /**
     * With the padding of 22 set in start plus ONBOARDING_MARGIN, this is 32 dp, converted by
     * DimensionUtils.getDp wherever it is used.
     */
    private val onboardingMargin get() = currentBottomPadding + ONBOARDING_MARGIN
    private var callback: RatRacingAchievementCallback? = null
    /**
     * Set by start; hideOnBoarding clears it only when needClearCallback is true.
     */
    var isShowing = false

    fun start(targetView: View, achievement: Achievement) {
        // A visible panel means a hint is already shown, so start does nothing until
        // hideOnBoarding sets the panel to GONE.
        if (onboardingView.visibility == View.VISIBLE) return
        isShowing = true
        val slideParams = setupCurrentSlideState(achievement)
        currentBottomPadding = slideParams.padding
        // The panel is made visible at alpha 0 so it gets a measured height for the delayed block,
        // while staying unseen until setupTutorial fades it in.
        onboardingView.alpha = 0f
        onboardingView.visibility = View.VISIBLE
        setupTutorialView()
        handler.postDelayed(
            {
                val tutorialParams = targetView.toTutorialParams()

                // Example: if getDp(32) gives 64, the target bottom is 1500, the panel height is
                // 400 and the root height is 1900, then 1500 + 64 + 400 = 1964 exceeds 1900, so
                // the panel goes above the target.
                val onBoardingIsUp =
                    root.height < tutorialParams.bottom + DimensionUtils.getDp(onboardingMargin) + onboardingView.height
                setArrow(targetView)

                val selections = listOf(
                    tutorialParams.toCircleRegionParams(DimensionUtils.getDp(slideParams.radius))
                )
                tutorialView?.circleRegionSelections(root, selections, R.color.black_80181616)

                setupTutorial(tutorialParams, onBoardingIsUp)
            },
            100
        )
    }

    private fun setupTutorial(tutorialParams: TutorialParams, onBoardingIsUp: Boolean) {
        // Above: the arrow sits at the panel's bottom turned 180 degrees and the 8 dp inner gap
        // moves to the bottom. With a target top of 1200, the top margin is 1200 - 400 - 64 = 736.
        if (onBoardingIsUp) {
            onboardingBinding.ivBaselineArrowDown.setGravity(Gravity.BOTTOM)
            onboardingBinding.ivBaselineArrowDown.rotation = 180f
            onboardingBinding.rlRoot.updateMargin(top = 0, bottom = DimensionUtils.getDp(8f))
            onboardingView.updateMargin(
                top = tutorialParams.top.toInt() - onboardingView.height - DimensionUtils.getDp(
                    onboardingMargin
                )
            )
        } else {
            // Below: the arrow sits at the top unrotated, and the top margin is the target bottom
            // plus the converted gap, 1500 + 64 = 1564.
            onboardingBinding.ivBaselineArrowDown.setGravity(Gravity.TOP)
            onboardingBinding.ivBaselineArrowDown.rotation = 0f
            onboardingBinding.rlRoot.updateMargin(top = DimensionUtils.getDp(8f), bottom = 0)
            onboardingView.updateMargin(
                top = tutorialParams.bottom.toInt() + DimensionUtils.getDp(
                    onboardingMargin
                )
            )
        }
        onboardingView.animate()?.apply {
            duration = 400
            alpha(1f)
            start()
        }
    }

    private fun setupTutorialView() {
        tutorialView = InfoImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setOnClickListener {
                hideOnBoarding(true)
            }
            alpha = 0f
            visibility = View.VISIBLE
            this.animate().setDuration(400).alpha(1f).start()
        }
        root.addView(tutorialView)
        root.requestLayout()
    }

    private fun setupCurrentSlideState(achievement: Achievement): Params {
        val title = resourceForTitle(context, achievement)
        val subTitle = resourceForSubTitle(context, achievement)
        onboardingBinding.tvTitle.text = title
        onboardingBinding.tvTutorText.text = subTitle
        return Params(
            padding = 22f,
            radius = 14f
        )
    }

    private fun resourceForTitle(
        context: Context,
        achievement: Achievement
    ): String {
        return achievement.getTitle(context)
    }

    private fun resourceForSubTitle(
        context: Context,
        achievement: Achievement
    ): String {
        return achievement.getSubTitle(context)
    }

    private fun setArrow(clickableView: View) {
        val arrowHalfWidth = DimensionUtils.getDp(ARROW_HALF_WIDTH)
        val arrowMargin = DimensionUtils.getDp(MARGIN_FOR_ARROW)
        val params = clickableView.toTutorialParams()
        // Centers the arrow under the middle of the target view
        val marginX = (((params.left + params.right) / 2) - arrowHalfWidth - arrowMargin)

        // Example: a target from 100 to 300 has its centre at 200; if getDp returns 24 and 72 for
        // the two constants, the left margin is 200 - 24 - 72 = 104.
        onboardingBinding.ivBaselineArrowDown.updateMargin(left = marginX.toInt())
    }

    fun setupCallback(ratRacingProfileFragmentCallback: RatRacingAchievementCallback?) {
        this.callback = ratRacingProfileFragmentCallback
    }

    fun hideOnBoarding(needClearCallback: Boolean) {
        if (needClearCallback) isShowing = false
        // Cancels the delayed step if it has not run yet, so it cannot position and fade in a
        // panel that was just hidden.
        handler.removeCallbacksAndMessages(null)
        tutorialView?.let { root.removeView(it) }
        tutorialView = null
        onboardingView.visibility = View.GONE
    }

    /**
     * The per-side paddings default to padding; only padding and radius are read in this class.
     */
    class Params(
        val padding: Float,
        val paddingTop: Float = padding,
        val paddingLeft: Float = padding,
        val paddingRight: Float = padding,
        val paddingBottom: Float = padding,
        val radius: Float,
    )

    companion object {
        private const val MARGIN_FOR_ARROW = 36f
        private const val ARROW_HALF_WIDTH = 12f
        private const val ONBOARDING_MARGIN = 10f
    }
}
