/*
 * Shows an onboarding overlay that highlights a target view inside root and places a hint view and
 * an arrow next to it. paintOnBoarding does nothing while onboardingView is visible. Otherwise it
 * sets up the hint container and the arrow and shows the hint at zero alpha. After 100 ms it adds
 * an InfoImageView overlay, gives it the highlighted regions, and places the hint above or below
 * them before fading it in. hideOnBoarding undoes this by calling hide, removing the overlay and
 * clearing isAllowToHide.
 */
package biz.cylevik.winline.presentation.utils.helper

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.InfoImageView
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.TutorialParams
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.toTutorialParams

class TargetOnBoardingHelper(
    private val root: ViewGroup,
    private val onboardingView: View,
    private val arrowView: View,
    private val hide: () -> Unit
) {
    /**
     * The overlay. It stays null until the delayed step in paintOnBoarding runs and becomes null
     * again after hiding. The region call uses ?. so it is skipped while this is null.
     */
    private var tutorialView: InfoImageView? = null


    private val context = root.context

    /**
     * clickableView - обводимая запливом область
     * notClickableTargetView - область которая просто обводится на экране
     * vgOnboardingView - вью для подсказки

     * tutorialIsTop - true - обучение выше обводимой зоны, false - ниже неё
     * hasPadding - есть ли у подсказки и стрелки отступ от края
     * needRoundCorners - нужно ли закруглять обводимые зоны
     * needCenterToParent - нужно ли центовать вью для подсказки по центру
     */
    @SuppressLint("ClickableViewAccessibility")
    fun paintOnBoarding(
        clickableView: View,
        notClickableTargetView: View?,
        bottomView: View?,
        vgOnboardingView: View?,
        onBoardingParams: Params,
        callback: Callback?,
        needCenterToParent: Boolean
    ) {
        // onboardingView becomes visible synchronously below, so a second call made before hiding
        // is ignored and overlays never stack.
        if (onboardingView.visibility != View.VISIBLE) {
            if(vgOnboardingView != null && onBoardingParams.onboardingIsCenter) setTutorialCenter(clickableView, vgOnboardingView, onBoardingParams.hasPadding, needCenterToParent)
            vgOnboardingView?.setOnClickListener(object : View.OnClickListener {
                val delayMls = DEFAULT_DELAY_MS

                // Debounce flag. After one click, further clicks are dropped until
                // DEFAULT_DELAY_MS later, when the posted runnable re-arms it.
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        callback?.onClick()
                        view.postDelayed(
                            { notClicked = true },
                            delayMls
                        )
                    }
                }
            })
            setArrow(clickableView,
                onBoardingParams.hasPadding,
                onBoardingParams.arrowViewMarginStart,
                onBoardingParams.arrowHalfWidth)
            // The view is made visible but transparent so it can be laid out, because
            // setupTopTutorial reads its height. The fade to alpha 1 happens in setupTopTutorial
            // or setupBottomTutorial.
            onboardingView.alpha = 0f
            onboardingView.visibility = View.VISIBLE
            // Geometry is read only after this delay, so the layout triggered by the visibility
            // change has a chance to run first.
            Handler(Looper.getMainLooper()).postDelayed( {
                val clickableParams = clickableView.toTutorialParams()
                setupTutorialView(clickableParams, clickableView)

                val clickableViewRegionParams = clickableParams.toRectangleRegionParams()
                if(onBoardingParams.needRoundCorners) {
                    // With rounding on, the clickable region grows by paddingForClickable dp on
                    // every side and gets a fixed 90 dp radius. Otherwise it keeps its bounds and
                    // uses cornersForClickable.
                    clickableViewRegionParams.setPadding(DimensionUtils.getDp(onBoardingParams.paddingForClickable).toFloat(),
                        DimensionUtils.getDp(onBoardingParams.paddingForClickable).toFloat(),
                        DimensionUtils.getDp(onBoardingParams.paddingForClickable).toFloat(),
                        DimensionUtils.getDp(onBoardingParams.paddingForClickable).toFloat())
                    clickableViewRegionParams.roundingRadius = DimensionUtils.getDp(90f).toFloat()

                }
                else clickableViewRegionParams.roundingRadius = DimensionUtils.getDp(onBoardingParams.cornersForClickable).toFloat()
                val expectedRegions = listOf(clickableViewRegionParams)
                // The optional and not-clickable region lists are null, not empty, when their
                // views are null.
                val optionalRegions = bottomView?.let { listOf(it.toTutorialParams().toRectangleRegionParams()) }
                val rectangleRegionParamsOfNotClickableTargetView = notClickableTargetView?.toTutorialParams()?.toRectangleRegionParams()
                rectangleRegionParamsOfNotClickableTargetView?.roundingRadius = DimensionUtils.getDp(onBoardingParams.cornersForSeconds).toFloat()
                val notClickableRegion = rectangleRegionParamsOfNotClickableTargetView?.let { listOf(it) }
                tutorialView?.rectangleRegionSelections(
                    root, expectedRegions, notClickableRegion, optionalRegions, onBoardingParams.isTransparent
                )
                // The hint is anchored to whichever region reaches farther toward its side. For
                // example, with a clickable top of 500 and a not-clickable top of 300, the top
                // hint anchors to 300.
                if (onBoardingParams.tutorialIsTop) {
                    val tmpParams = notClickableTargetView?.let {
                        if (it.toTutorialParams().top < clickableParams.top) it.toTutorialParams() else null
                    } ?: clickableParams
                    setupTopTutorial(tmpParams, onBoardingParams)
                } else {
                    val tmpParams = notClickableTargetView?.let {
                        if (it.toTutorialParams().bottom > clickableParams.bottom) it.toTutorialParams() else null
                    } ?: clickableParams
                    setupBottomTutorial(tmpParams, onBoardingParams)
                }
            }, 100)
        }
    }

    /**
     * Centers the hint container horizontally on the clickable view, or on root if
     * needCenterToParent is true. For example, with bounds 100..300, a width of 120 and padding
     * on, the margin is 200 - 60 - 16 dp. The work is posted so that measuredWidth is read after a
     * layout pass.
     */
    private fun setTutorialCenter(clickableView: View,
                                  vgOnboardingView: View?,
                                  hasPadding: Boolean,
                                  needCenterToParent: Boolean) {
        clickableView.post {
            val tutorialParams =
                if (needCenterToParent) root.toTutorialParams() else clickableView.toTutorialParams()
            val marginStart =
                ((tutorialParams.left + tutorialParams.right) / 2 - (vgOnboardingView?.measuredWidth ?: 0) / 2 - if (hasPadding) DimensionUtils.getDp(
                    PADDING_FROM_EDGE
                ) else 0).toInt()
            vgOnboardingView?.run {
                updateMargin(
                    start = marginStart
                )
            }
        }
    }


    /**
     * arrowViewMarginStart - отсуп стрелки слева, null если центрирование по обводимой зоне
     */
    private fun setArrow(clickableView: View,
                         hasPadding: Boolean,
                         arrowViewMarginStart: Int?,
                         arrowHalfWidth: Float?) {
        // An explicit arrowViewMarginStart wins. Otherwise the arrow centers on the clickable
        // view. For example, bounds of 40..140 give 90 - 12 dp (the default half width) - 16 dp
        // when padding is on.
        val leftMargin: Int = arrowViewMarginStart ?: run {
            val halfWidth = DimensionUtils.getDp(arrowHalfWidth ?: ARROW_HALF_WIDTH)
            val padding = if (hasPadding) DimensionUtils.getDp(PADDING_FROM_EDGE) else 0
            val params = clickableView.toTutorialParams()
            ((params.left + params.right) / 2 - halfWidth - padding).toInt()
        }

        arrowView.updateMargin(leftMargin)
    }



    private fun setupBottomTutorial(tutorialParams: TutorialParams, onBoardingParams: Params) {
        // A marginTop of -1 means the gap is computed as paddingForClickable dp plus 10 dp. Any
        // other value is added to the anchor bottom as is, with no dp conversion.
        if(onBoardingParams.marginTop != -1) onboardingView.updateMargin(
            top = tutorialParams.bottom.toInt() + onBoardingParams.marginTop
        ) else
            onboardingView.updateMargin(
                top = tutorialParams.bottom.toInt() +
                        DimensionUtils.getDp(onBoardingParams.paddingForClickable) +
                        DimensionUtils.getDp(ONBOARDING_MARGIN)
            )

        onboardingView.animate()?.apply {
            this.duration = 400
            alpha(1f)
            start()
        }
    }

    /**
     * Puts the hint's bottom edge 10 dp plus paddingForClickable dp above the anchor top. This
     * needs the measured height of onboardingView, which the zero-alpha visibility step allows.
     */
    private fun setupTopTutorial(tutorialParams: TutorialParams, onBoardingParams: Params) {
        onboardingView.updateMargin(
            top = tutorialParams.top.toInt() - onboardingView.height -
                    DimensionUtils.getDp(ONBOARDING_MARGIN) -
                    DimensionUtils.getDp(onBoardingParams.paddingForClickable)
        )
        onboardingView.animate()?.apply {
            this.duration = 400
            alpha(1f)
            start()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTutorialView(clickableParams: TutorialParams, targetView: View) {
        // A full-size overlay where a click anywhere hides the onboarding.
        tutorialView = InfoImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setOnClickListener {
                hideOnBoarding()
            }
            alpha = 0f
            visibility = View.VISIBLE
            animate().setDuration(400).alpha(1f).start()
        }
        root.addView(tutorialView)
        root.requestLayout()
        isAllowToHide = true
        // On ACTION_DOWN inside the clickable bounds, the target's click is fired. Returning false
        // lets the overlay's own click handling continue, so that tap also hides the onboarding.
        tutorialView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Raw screen coordinates are compared with the bounds, with inclusive edges on all
                // four sides.
                if (event.rawX <= clickableParams.right && event.rawX >= clickableParams.left && event.rawY <= clickableParams.bottom && event.rawY >= clickableParams.top) {
                    targetView.performClick()
                }
            }
            false
        }
    }

    fun onBoardingHide() {
        hideOnBoarding()
    }

    /**
     * The hide callback runs first, then the overlay is removed and the hint is gone, so
     * paintOnBoarding can run again.
     */
    private fun hideOnBoarding() {
        hide()
        root.removeView(tutorialView)
        tutorialView = null
        onboardingView.visibility = View.GONE
        isAllowToHide = false
    }

    /**
     * True only from overlay creation until hideOnBoarding runs.
     */
    var isAllowToHide: Boolean = false
        private set

    companion object {
        private const val ONBOARDING_MARGIN = 10f
        private const val ARROW_HALF_WIDTH = 12f
        private const val PADDING_FROM_EDGE = 16f
    }

    /**
     * A marginTop of -1 selects the computed gap. A null arrowViewMarginStart centers the arrow,
     * and a null arrowHalfWidth falls back to 12 dp.
     */
    class Params(
        val tutorialIsTop : Boolean,
        val needRoundCorners : Boolean,
        val cornersForClickable : Float,
        val cornersForSeconds : Float,
        val paddingForClickable : Float,
        val onboardingIsCenter : Boolean,
        val isTransparent : Boolean,
        val marginTop : Int,
        val hasPadding: Boolean,
        val arrowViewMarginStart: Int?,
        val arrowHalfWidth: Float?
    )

    interface Callback {
        fun onClick()
    }

}
