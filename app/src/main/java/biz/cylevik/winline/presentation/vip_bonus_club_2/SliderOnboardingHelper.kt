/*
 * Shows a step-by-step hint overlay on top of `root`. A full-size `InfoImageView` draws a rounded
 * cut-out around one or two target views, and the bound tooltip bubble (title, text, arrow,
 * continue button) is placed above or below that cut-out. Callers set the callback and slider type
 * with `setupCallback`, then call a `start` overload for each slide, or `startForBoost`. Each
 * `start` resets layout tweaks, fills texts and per-slide `Params` from the type-specific getters
 * and recreates the overlay; 100 ms later a block posted on the main handler reads the target
 * positions, draws the cut-out and fades the bubble in. `showNextSlide` turns the next slide
 * number into a callback call or a hide, and `hideOnBoarding` cancels pending posts, removes the
 * overlay and hides the bubble. `currentBottomPadding` carries the chosen slide's bottom padding
 * into the bubble's distance from the target.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.SliderOnboardingBinding
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.InfoImageView
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.TutorialParams
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.toTutorialParams

/**
 * Создание вью подсказок для слайдера
 */
class SliderOnboardingHelper(
    private val root: ViewGroup,
    private val onboardingBinding: SliderOnboardingBinding?
) {
    /**
     * Corner radius and per-side padding of the highlighted area, in dp values that the
     * positioning code passes through `DimensionUtils.getDp`. Each side falls back to `padding`,
     * so `Params(corners = 11f, padding = 8f, paddingRight = 10f, tutorialIsTop = false)` gives 8
     * on top, left and bottom and 10 on the right. `tutorialIsTop` puts the bubble above the
     * highlight with the arrow flipped to its bottom edge, instead of below it.
     */
    class Params(
        val corners: Float,
        val padding: Float,
        val paddingTop: Float = padding,
        val paddingLeft: Float = padding,
        val paddingRight: Float = padding,
        val paddingBottom: Float = padding,
        val tutorialIsTop: Boolean
    )

    /**
     * The overlay that draws the cut-out. `setupTutorialView` first removes the previous instance
     * from `root` before adding a new one, and `hideOnBoarding` removes it and sets the field to
     * null, so this helper keeps at most one attached at a time.
     */
    private var tutorialView: InfoImageView? = null
    /**
     * Taken from `root` and used for strings, drawables and colors, and to create each new
     * `InfoImageView`.
     */
    private val context: Context = root.context
    /**
     * The bubble that is shown, faded and moved by its top margin. When no binding is passed it is
     * null: every bubble step becomes a no-op through safe calls, while the overlay is still
     * created and removed.
     */
    private val onboardingView = onboardingBinding?.root
    /**
     * Main-looper handler for the delayed positioning blocks. `hideOnBoarding` clears all of its
     * messages, so a block still pending when the onboarding is hidden never runs.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Slide number from the last `start` call. While the bubble is visible, a repeated `start`
     * with the same number is ignored.
     */
    private var currentSlide = 0
    /**
     * Set to true by every start method. It returns to false only through `clearCallback`, so
     * `hideOnBoarding(false)` leaves it true.
     */
    var isShowing = false

    // Коллбек для переключения слайда
    private var callback: SliderOnboardingCallback? = null

    // Тип слайдера
    private var type: SliderOnboardingType? = null

    // Позиция вью буста
    private var boostViewLeft: Int = 0
    /**
     * Read only by the `RR_BOOST` slide, which picks between the selected and unselected
     * description from it; `boostViewLeft` is read there for the bubble's start margin.
     */
    private var isBoostSelected = false

    // нижний отступ, меняется для каждого слайда
    private var currentBottomPadding: Float = 0f

    /**
     * Slide numbers are unique only within one slider type. The `type` set by `setupCallback`
     * decides which getter reads a number, while `showNextSlide` matches numbers without looking
     * at the type.
     */
    companion object {
        // rat-racing
        const val RR_COMMON_PLAYER_PROGRESS = 1
        const val RR_SELECT_TAB_TOURNAMENTS = 2
        const val RR_REMEMBER_YOUR_COMPETITORS = 3
        const val RR_DROP_PLAYER_IN_TABLE = 4
        const val RR_HIDE_INFO = 5
        const val RR_HEADER = 6
        const val RR_BOOST = 7
        const val RR_PRIZE = 8
        const val RR_FAQ = 9
        const val RR_DATE = 10

        // tournament
        const val TOURNAMENTS_WINNERS = 11
        const val TOURNAMENTS_BONUSES = 12
        const val TOURNAMENTS_PARTICIPANTS = 13

        // area-51
        const val AREA51_YOUR_PROGRESS = 14
        /**
         * `TABLE_LEADERSHIP` is 16 and `UPGRADE_REWARDS` is 15, so `showNextSlide` sends 15 to
         * `showSecondSlide` and 16 to `showThirdSlide`.
         */
        const val AREA51_TABLE_LEADERSHIP = 16
        const val AREA51_UPGRADE_REWARDS = 15

        // choice national team
        const val CHOICE_NATIONAL_TEAM_INCREASED_KOEF = 17
        const val CHOICE_NATIONAL_TEAM_MULTIPLIER = 18

        // daily freebet
        const val DAILY_FREEBET_CONDITIONS = 17
        /**
         * `DAILY_FREEBET_CONDITIONS` and `DAILY_FREEBET_GAME` reuse 17 and 18 from the
         * `CHOICE_NATIONAL_TEAM` constants. `setupCurrentSlideState` tells them apart only by
         * `type`. In `showNextSlide`, 18 matches `CHOICE_NATIONAL_TEAM_MULTIPLIER` for either type
         * and calls `showSecondSlide`.
         */
        const val DAILY_FREEBET_GAME = 18

        /**
         * Gap in dp between the highlight and the bubble; `getOnboardingMargin` adds it to
         * `currentBottomPadding` before converting with `getDp`.
         */
        private const val ONBOARDING_MARGIN = 10f
        /**
         * The margin and padding defaults are computed once as pixel values through `getDp` and
         * restored by `resetBindingLayout`. The text sizes next to them are sp values applied with
         * `COMPLEX_UNIT_SP`.
         */
        private val TITLE_DEFAULT_MARGIN_START = DimensionUtils.getDp(12f)
        private val TITLE_DEFAULT_MARGIN_TOP = DimensionUtils.getDp(15f)
        private val TITLE_DEFAULT_TEXT_SIZE = 15f
        private val TUTOR_TEXT_DEFAULT_MARGIN_START = DimensionUtils.getDp(12f)
        private val TUTOR_TEXT_DEFAULT_MARGIN_END = DimensionUtils.getDp(12f)
        private val TUTOR_TEXT_DEFAULT_MARGIN_TOP = DimensionUtils.getDp(10f)
        private val TUTOR_DEFAULT_TEXT_SIZE = 13f
        private val BTN_CONTINUE_DEFAULT_MARGIN_END = DimensionUtils.getDp(12f)
        private val BTN_CONTINUE_DEFAULT_MARGIN_BOTTOM = DimensionUtils.getDp(12f)
        private val BTN_CONTINUE_DEFAULT_PADDING_HORIZONTAL = DimensionUtils.getDp(18f)
    }

    /**
     * Из двух view
     */
    fun start(
        topTargetView: View,
        bottomTargetView: View,
        currentSlide: Int,
        isLastSlide: Boolean,
        descriptionText: String
    ) {
        // Skips re-showing the slide that is already on screen. A different slide number, or a
        // hidden bubble, goes through the full setup again.
        if (onboardingView?.visibility == View.VISIBLE && currentSlide == this.currentSlide) {
            return
        }

        // Runs before the slide setup, so margins, text sizes, padding and the button constraint
        // changed by a daily freebet slide do not carry over into this slide.
        resetBindingLayout()

        isShowing = true
        this.currentSlide = currentSlide

        // Sets the button text and listener, titles, arrow side and bubble side margins for this
        // slide, and returns the highlight `Params`.
        val params = setupCurrentSlideState(
            currentSlide,
            isLastSlide,
            descriptionText
        )

        // сохраняем нижний паддинг
        currentBottomPadding = params.paddingBottom

        // The bubble is made VISIBLE but fully transparent so it can be laid out before the
        // delayed block reads its position; the top and bottom placement helpers then fade it to
        // 1.
        onboardingView?.alpha = 0f
        onboardingView?.visibility = View.VISIBLE

        // The two-view variant always builds the overlay in its closing mode, where a click on the
        // overlay hides the onboarding and clears the callback.
        setupTutorialView(false)

        // The 100 ms delay lets the just-shown bubble and the new overlay go through layout before
        // target positions and the bubble height are read.
        handler.postDelayed({
            val firstTutorialParams = topTargetView.toTutorialParams()
            val secondTutorialParams = bottomTargetView.toTutorialParams()

            // Joins both targets into one rectangle: top, left and right come from the top view,
            // bottom from the bottom view. For example, a top view spanning x 20..300, y 100..180
            // and a bottom view ending at y 420 give a highlight of x 20..300, y 100..420; the
            // bottom view's left and right are not used.
            start(
                params = TutorialParams(
                    top = firstTutorialParams.top,
                    left = firstTutorialParams.left,
                    right = firstTutorialParams.right,
                    bottom = secondTutorialParams.bottom
                ),
                onBoardingParams = params
            )
        }, 100)
    }

    /**
     * Из одного view
     */
    fun start(
        targetView: View,
        currentSlide: Int,
        isLastSlide: Boolean,
        descriptionText: String,
        isDailyFreebet: Boolean,
        bottomNavTopPosition: Float?
    ) {
        // Same guard and the same setup order as the two-view `start`, for a single target with
        // optional daily freebet behaviour.
        if (onboardingView?.visibility == View.VISIBLE && currentSlide == this.currentSlide) {
            return
        }

        resetBindingLayout()

        isShowing = true
        this.currentSlide = currentSlide

        val params = setupCurrentSlideState(
            currentSlide,
            isLastSlide,
            descriptionText
        )

        // сохраняем нижний паддинг
        currentBottomPadding = params.paddingBottom

        onboardingView?.alpha = 0f
        onboardingView?.visibility = View.VISIBLE

        // `isDailyFreebet` decides what a click on the overlay does: advance to the next slide
        // while keeping the callback, or close the onboarding.
        setupTutorialView(isDailyFreebet)

        handler.postDelayed({

            // When `bottomNavTopPosition` is given, the highlight's bottom is replaced by it
            // (truncated to Int). For example, a target ending at y 900 with
            // `bottomNavTopPosition` 1200.5f gives a bottom of 1200.
            val tutorialParams = targetView.toTutorialParams().let { params ->
                bottomNavTopPosition?.let { params.copy(bottom = it.toInt()) } ?: params
            }

            // The touch filter gets the final rectangle, after any bottom replacement, so it
            // matches the drawn highlight before padding is added.
            setupTargetViewCLickIfNeed(isDailyFreebet, tutorialParams)

            start(
                params = tutorialParams,
                onBoardingParams = params
            )
        }, 100)
    }

    /**
     * Adds a touch filter to the daily freebet overlay that looks at ACTION_DOWN only and checks
     * it against the highlighted target's bounds.
     */
    private fun setupTargetViewCLickIfNeed(
        isDailyFreebet: Boolean,
        clickableParams: TutorialParams
    ) {
        if (isDailyFreebet) {
            // Compares screen coordinates (`rawX`/`rawY`) with the target rectangle, bounds
            // included. A DOWN inside returns true, so the overlay's own `onTouchEvent` does not
            // get it and its click listener does not start there; any other event, or a DOWN
            // outside, returns false and falls through to normal click handling.
            tutorialView?.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val isTouchedX =
                            event.rawX <= clickableParams.right && event.rawX >= clickableParams.left
                        val isTouchedY =
                            event.rawY <= clickableParams.bottom && event.rawY >= clickableParams.top

                        // For example, with left 100, right 300, top 500, bottom 600, a DOWN at
                        // (150, 550) is consumed, while one at (150, 650) is not.
                        isTouchedX && isTouchedY
                    }
                    else -> false
                }
            }
        } else {
            tutorialView?.setOnTouchListener(null)
        }
    }

    /**
     * Draws the cut-out for the given rectangle, then sets the arrow side and places the bubble
     * above or below it, depending on `tutorialIsTop`.
     */
    private fun start(
        params: TutorialParams,
        onBoardingParams: Params
    ) {
        // Every padding and the corner radius arrive in dp and are converted to pixels here, just
        // before the region is built.
        val rectangularParams = params.toRectangleRegionParams(
            paddingTop = DimensionUtils.getDp(onBoardingParams.paddingTop),
            paddingLeft = DimensionUtils.getDp(onBoardingParams.paddingLeft),
            paddingRight = DimensionUtils.getDp(onBoardingParams.paddingRight),
            paddingBottom = DimensionUtils.getDp(onBoardingParams.paddingBottom)
        ).apply { roundingRadius = DimensionUtils.getDp(onBoardingParams.corners).toFloat() }

        // Passes `root` and the single padded, rounded region to the overlay.
        tutorialView?.rectangleRegionSelections(root, listOf(rectangularParams), null, null, false)

        // Bubble above the target: the arrow is re-anchored to the bubble's bottom edge, so it
        // sits between the bubble and the highlight.
        if (onBoardingParams.tutorialIsTop) {
            onboardingBinding?.apply {
                val constrainSet = ConstraintSet().apply { clone(vgTutor) }
                constrainSet.apply {
                    clear(ivBaselineArrowDown.id, ConstraintSet.TOP)
                    clear(ivBaselineArrowDown.id, ConstraintSet.BOTTOM)
                    // Both vertical constraints are cleared first, so only the bottom anchor is
                    // left.
                    connect(ivBaselineArrowDown.id, ConstraintSet.BOTTOM, vgTutor.id, ConstraintSet.BOTTOM)
                    applyTo(vgTutor)
                }
                // Rotating by 180 turns the arrow drawable so it points down toward the target
                // below the bubble.
                ivBaselineArrowDown.rotation = 180f
                // An 8 dp bottom margin on the background leaves room for the arrow under it, and
                // the top margin is zeroed.
                ivBackground.updateMargin(
                    top = 0,
                    bottom = DimensionUtils.getDp(8f)
                )
            }
            // Places the bubble's bottom above the target's top.
            setupTopTutorial(params)
        } else {
            onboardingBinding?.apply {
                val constrainSet = ConstraintSet().apply { clone(vgTutor) }
                constrainSet.apply {
                    clear(ivBaselineArrowDown.id, ConstraintSet.TOP)
                    clear(ivBaselineArrowDown.id, ConstraintSet.BOTTOM)
                    // Bubble below the target: the arrow is anchored to the bubble's top edge,
                    // pointing up at the highlight.
                    connect(ivBaselineArrowDown.id, ConstraintSet.TOP, vgTutor.id, ConstraintSet.TOP)
                    applyTo(vgTutor)
                }
                ivBaselineArrowDown.rotation = 0f
                // The 8 dp top margin leaves room for the arrow above the background, mirroring
                // the top-placed case.
                ivBackground.updateMargin(
                    top = DimensionUtils.getDp(8f),
                    bottom = 0
                )
            }
            // Places the bubble's top below the target's bottom.
            setupBottomTutorial(params)
        }
    }

    /**
     * Hint for one boost view. It returns if the bubble is visible for any slide, and it skips
     * `resetBindingLayout` and `setupCurrentSlideState`: its texts and button come from
     * `setupBoostParams`.
     */
    fun startForBoost(targetView: View, booster: Int) {
        if (onboardingView?.visibility == View.VISIBLE) {
            return
        }

        isShowing = true

        // Sets the arrow's horizontal position from the target's centre before the bubble is
        // shown.
        setArrow(targetView)

        val params = setupBoostParams(booster)

        // Bubble side margins of 40 and 39 dp; `setArrow` subtracts the same 40 dp to turn the
        // target's screen x into a position inside the bubble.
        onboardingBinding?.root?.updateMargin(
            start = DimensionUtils.getDp(40f),
            end = DimensionUtils.getDp(39f)
        )

        // сохраняем нижний паддинг
        currentBottomPadding = params.paddingBottom

        onboardingView?.alpha = 0f
        onboardingView?.visibility = View.VISIBLE

        setupTutorialView(false)

        handler.postDelayed({
            val tutorialParams = targetView.toTutorialParams()

            // Chooses between above and below by checking whether the bubble fits under the target
            // inside `root`. For example, with container height 1000, target bottom plus margin
            // 800 and bubble height 300, 1000 < 1100, so the bubble goes above.
            val containerHeight = root.height
            val targetBottom =
                tutorialParams.bottom + DimensionUtils.getDp(getOnboardingMargin())
            val viewMeasuredHeight = onboardingView?.height ?: 0
            val onBoardingIsUp = containerHeight < targetBottom + viewMeasuredHeight

            // Builds the highlight region with the same padding and corner steps as the private
            // `start`.
            val rectangularParams = tutorialParams.toRectangleRegionParams(
                paddingTop = DimensionUtils.getDp(params.paddingTop),
                paddingLeft = DimensionUtils.getDp(params.paddingLeft),
                paddingRight = DimensionUtils.getDp(params.paddingRight),
                paddingBottom = DimensionUtils.getDp(params.paddingBottom)
            ).apply { roundingRadius = DimensionUtils.getDp(params.corners).toFloat() }

            tutorialView?.rectangleRegionSelections(
                root,
                listOf(rectangularParams), null, null, false
            )

            // Places the bubble on the chosen side and fades it in.
            setupForBoost(tutorialParams, onBoardingIsUp)
        }, 100)
    }

    /**
     * Sets the close text, a listener and the texts for one booster kind, and returns the
     * highlight `Params` for the boost hint.
     */
    private fun setupBoostParams(booster: Int): Params {
        onboardingBinding?.apply {
            btnContinue.text = context.getString(R.string.vip_bonus_club_onboarding_close)
            btnContinue.setOnClickListener(null)
            // The previous listener is dropped first. The new one is built with `DEFAULT_DELAY_MS`
            // and this helper.
            btnContinue.setOnClickListener(
                SliderOnboardingHelperSetupBoostParamsLambdaInlinedOnClickDebounceDefaultClosure9x1(
                    DEFAULT_DELAY_MS,
                    this@SliderOnboardingHelper
                )
            )
            // Booster values 1 to 4 pick the title and description; any other value leaves the
            // texts from the last slide shown.
            when (booster) {
                1 -> {
                    tvTitle.text = context.getString(R.string.strength)
                    tvTutorText.text =
                        context.getString(R.string.vip_bonus_club_onboarding_description_strength)
                }
                2 -> {
                    tvTitle.text = context.getString(R.string.agility)
                    tvTutorText.text =
                        context.getString(R.string.vip_bonus_club_onboarding_description_agility)
                }
                3 -> {
                    tvTitle.text = context.getString(R.string.intelligence)
                    tvTutorText.text =
                        context.getString(R.string.vip_bonus_club_onboarding_description_intelligence)
                }
                4 -> {
                    tvTitle.text = context.getString(R.string.universal)
                    tvTutorText.text =
                        context.getString(R.string.vip_bonus_club_onboarding_description_universal)
                }
            }
            // With a binding, the corner radius is 11, and `padding` is already the result of
            // `getDp(5f)`.
            return Params(
                corners = 11f,
                padding = DimensionUtils.getDp(5f).toFloat(),
                tutorialIsTop = false
            )
        }
        // Reached only without a binding: zero corners and padding.
        return Params(
            corners = 0f,
            padding = 0f,
            tutorialIsTop = false
        )
    }

    /**
     * Places the boost bubble. It mirrors the arrow and background handling of the private
     * `start`, but uses `getOnboardingMargin` as the gap on both sides.
     */
    private fun setupForBoost(
        tutorialParams: TutorialParams,
        onBoardingIsUp: Boolean
    ) {
        onboardingBinding?.apply {
            if (onBoardingIsUp) {
                onboardingView?.apply {
                    val constrainSet = ConstraintSet().apply { clone(vgTutor) }
                    constrainSet.apply {
                        clear(ivBaselineArrowDown.id, ConstraintSet.TOP)
                        clear(ivBaselineArrowDown.id, ConstraintSet.BOTTOM)
                        connect(ivBaselineArrowDown.id, ConstraintSet.BOTTOM, vgTutor.id, ConstraintSet.BOTTOM)
                        applyTo(vgTutor)
                    }
                    ivBaselineArrowDown.rotation = 180f
                    ivBackground.updateMargin(
                        top = 0,
                        bottom = DimensionUtils.getDp(8f)
                    )
                    // Moves the bubble's bottom above the target's top by the margin. For example,
                    // target top 600, bubble height 200 and a 40 px margin give a top margin of
                    // 360.
                    updateMargin(
                        top = tutorialParams.top.toInt() - height - DimensionUtils.getDp(getOnboardingMargin())
                    )
                }
            } else {
                onboardingView?.apply {
                    val constrainSet = ConstraintSet().apply { clone(vgTutor) }
                    constrainSet.apply {
                        clear(ivBaselineArrowDown.id, ConstraintSet.TOP)
                        clear(ivBaselineArrowDown.id, ConstraintSet.BOTTOM)
                        connect(ivBaselineArrowDown.id, ConstraintSet.TOP, vgTutor.id, ConstraintSet.TOP)
                        applyTo(vgTutor)
                    }
                    ivBaselineArrowDown.rotation = 0f
                    ivBackground.updateMargin(
                        top = DimensionUtils.getDp(8f),
                        bottom = 0
                    )
                    // Starts the bubble just below the target. For example, target bottom 500 plus
                    // a 40 px margin gives 540.
                    updateMargin(
                        top = tutorialParams.bottom.toInt() + DimensionUtils.getDp(getOnboardingMargin())
                    )
                }
            }
        }

        // Fades the bubble, which was set transparent in `startForBoost`, in over 400 ms.
        onboardingView?.animate()?.setDuration(400)?.alpha(1f)?.start()
    }

    /**
     * Centres the arrow on the target. It subtracts 12 dp (half of the 24 dp arrow width in
     * `setupArrow`) and the bubble's 40 dp start margin. At density 2, a target from x 100 to 200
     * gives 150 − 24 − 80 = 46 px.
     */
    private fun setArrow(clickableView: View) {
        val arrowMargin = DimensionUtils.getDp(12f)
        val arrowStartMargin = DimensionUtils.getDp(40f)

        val clickableViewParams = clickableView.toTutorialParams()
        val arrowPos =
            (clickableViewParams.left + clickableViewParams.right) / 2 - arrowMargin - arrowStartMargin

        onboardingBinding?.ivBaselineArrowDown?.updateMargin(
            start = arrowPos.toInt()
        )
    }

    /**
     * The bubble top sits below the target by the current margin. For example, target bottom 400
     * with `currentBottomPadding` 16 gives 400 + `getDp(26f)`.
     */
    private fun setupBottomTutorial(params: TutorialParams) {
        onboardingView?.updateMargin(
            top = params.bottom.toInt() + DimensionUtils.getDp(getOnboardingMargin())
        )
        onboardingView?.animate()?.setDuration(400)?.alpha(1f)?.start()
    }

    /**
     * For a bubble above the target, a fixed 8 dp gap is used instead of `getOnboardingMargin`.
     * Target top 500, bubble height 200 and 16 px give a top margin of 284.
     */
    private fun setupTopTutorial(params: TutorialParams) {
        onboardingView?.apply {
            updateMargin(
                top = params.top.toInt() - height - DimensionUtils.getDp(8f)
            )
        }

        onboardingView?.animate()?.setDuration(400)?.alpha(1f)?.start()
    }

    /**
     * Replaces the overlay with a new full-size `InfoImageView` whose click either advances or
     * closes, then fades it in.
     */
    private fun setupTutorialView(isDailyFreebet: Boolean) {
        // Removes the old overlay first, so repeated starts do not stack overlays in `root`.
        tutorialView?.let { root.removeView(it) }
        tutorialView = InfoImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Daily freebet: hides the views but keeps the callback and type, then asks for
            // `currentSlide + 1`. For example, 17 becomes 18 and leads to `showSecondSlide`. Any
            // other slider closes and clears the callback.
            setOnClickListener {
                if (isDailyFreebet) {
                    hideOnBoarding(needClearCallback = false)
                    showNextSlide(currentSlide + 1)
                } else hideOnBoarding(needClearCallback = true)
            }
            // Starts transparent and fades to opaque over 400 ms, together with the bubble.
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .setDuration(400)
                .alpha(1f)
                .start()
        }
        // Added after `root`'s existing children, so it is drawn above them, and a layout pass is
        // requested for the delayed measurement.
        root.addView(tutorialView)
        root.requestLayout()
    }

    /**
     * Sets the continue button for this slide, then sends the slide number to the getter for the
     * current `type` and returns its `Params`.
     */
    private fun setupCurrentSlideState(
        currentSlide: Int,
        isLastSlide: Boolean,
        descriptionText: String
    ): Params {
        onboardingBinding?.apply {
            // Only the last slide gets a closing label, chosen by type. For example, an `AREA_51`
            // last slide gets `area_51_onboarding_i_got_it`; the other slides read "continue".
            val continueButtonText = if (isLastSlide) {
                when (type) {
                    SliderOnboardingType.AREA_51 -> context.getString(R.string.area_51_onboarding_i_got_it)
                    SliderOnboardingType.TOURNAMENT, SliderOnboardingType.CHOICE_NATIONAL_TEAM -> context.getString(R.string.tournaments_onboarding_ok)
                    else -> context.getString(R.string.vip_bonus_club_onboarding_i_got_it)
                }
            } else {
                context.getString(R.string.vip_bonus_club_onboarding_continue)
            }
            btnContinue.text = continueButtonText
            btnContinue.setOnClickListener(null)
            // The old listener is removed, then a new one is built with `DEFAULT_DELAY_MS`, this
            // helper and this slide number.
            btnContinue.setOnClickListener(
                SliderOnboardingHelperSetupCurrentSlideStateLambdaInlinedOnClickDebounceDefaultClosure16x1(
                    DEFAULT_DELAY_MS,
                    this@SliderOnboardingHelper,
                    currentSlide
                )
            )

            // A null or unlisted `type` sets no title or text and returns zero padding and
            // corners.
            return when (type) {
                SliderOnboardingType.RAT_RACING -> getRatRacingParams(currentSlide = currentSlide)
                SliderOnboardingType.TOURNAMENT -> getTournamentsParams(
                    currentSlide,
                    descriptionText
                )
                SliderOnboardingType.AREA_51 -> getArea51Params(currentSlide = currentSlide)
                SliderOnboardingType.CHOICE_NATIONAL_TEAM -> getChoiceNationalTeamParams(currentSlide)
                SliderOnboardingType.DAILY_FREE_BET -> getDailyFreeBetParams(currentSlide)
                else -> {
                    Params(
                        corners = 0f,
                        padding = 0f,
                        tutorialIsTop = false
                    )
                }
            }
        }
        // Reached only without a binding.
        return Params(
            corners = 0f,
            padding = 0f,
            tutorialIsTop = false
        )
    }

    /**
     * Switches the arrow, background and text colors between the `_bp` drawables with white text
     * and the default drawables with black text. The getters call it on every slide, so colors
     * left by another slide are overwritten.
     */
    private fun setupCyberOnboarding(isCyber: Boolean) = onboardingBinding?.apply {
        if (isCyber) {
            ivBaselineArrowDown.setImageDrawable(
                DrawableUtils.getDrawable(
                    R.drawable.ic_baseline_arrow_up_bp,
                    context
                )
            )
            ivBackground.setImageDrawable(
                DrawableUtils.getDrawable(
                    R.drawable.bg_baseline_tutorial_bp,
                    context
                )
            )
            tvTutorText.setTextColor(DrawableUtils.getColor(R.color.white_50, context))
            tvTitle.setTextColor(DrawableUtils.getColor(R.color.white, context))
        } else {
            ivBaselineArrowDown.setImageDrawable(
                DrawableUtils.getDrawable(
                    R.drawable.ic_baseline_arrow_up,
                    context
                )
            )
            ivBackground.setImageDrawable(
                DrawableUtils.getDrawable(
                    R.drawable.bg_baseline_tutorial,
                    context
                )
            )
            tvTutorText.setTextColor(DrawableUtils.getColor(R.color.black_50, context))
            tvTitle.setTextColor(DrawableUtils.getColor(R.color.black, context))
        }
    }

    /**
     * Daily freebet styling: default arrow and background drawables with the daily freebet colors,
     * including the exception text line.
     */
    private fun setupDailyFreeBetStyle() = onboardingBinding?.apply {
        ivBaselineArrowDown.setImageDrawable(
            DrawableUtils.getDrawable(
                R.drawable.ic_baseline_arrow_up,
                context
            )
        )
        ivBackground.setImageDrawable(
            DrawableUtils.getDrawable(
                R.drawable.bg_baseline_tutorial,
                context
            )
        )
        tvTutorText.setTextColor(
            DrawableUtils.getColor(
                R.color.daily_free_bet_onboarding_tutor_text_color,
                context
            )
        )
        tvTutorException.setTextColor(
            DrawableUtils.getColor(
                R.color.daily_free_bet_onboarding_tutor_text_exception_color,
                context
            )
        )
        tvTitle.setTextColor(
            DrawableUtils.getColor(
                R.color.daily_free_bet_onboarding_title_color,
                context
            )
        )
    }

    /**
     * Area-51 slides use the `_bp` styling, a centred arrow and 24 dp corners.
     */
    private fun getArea51Params(currentSlide: Int): Params {
        onboardingBinding?.apply {
            // Inside `apply`, `root` is the binding's root, that is the bubble, not the helper's
            // container.
            root.updateMargin(
                start = DimensionUtils.getDp(40f),
                end = DimensionUtils.getDp(39f)
            )
            setupCyberOnboarding(isCyber = true)

            return when (currentSlide) {

                AREA51_YOUR_PROGRESS -> {
                    setupArrow(ArrowState.MID)
                    tvTitle.text = context.getString(R.string.area_51_onboarding_title_1)
                    tvTutorText.text = context.getString(R.string.area_51_onboarding_description_1)

                    // Gives 8 dp on top, left and right and no bottom padding, so the bubble's gap
                    // is only `ONBOARDING_MARGIN`.
                    Params(
                        corners = 24f,
                        padding = 8f,
                        paddingBottom = 0f,
                        tutorialIsTop = false
                    )
                }

                AREA51_UPGRADE_REWARDS -> {
                    setupArrow(ArrowState.MID)
                    tvTitle.text = context.getString(R.string.area_51_onboarding_title_2)
                    tvTutorText.text = context.getString(R.string.area_51_onboarding_description_2)

                    // A negative `padding` with `paddingTop` 8 gives −8 dp on left, right and
                    // bottom and 8 dp on top.
                    Params(
                        corners = 24f,
                        padding = -8f,
                        paddingTop = 8f,
                        tutorialIsTop = false
                    )
                }

                AREA51_TABLE_LEADERSHIP -> {
                    setupArrow(ArrowState.MID)
                    tvTitle.text = context.getString(R.string.area_51_onboarding_title_3)
                    tvTutorText.text = context.getString(R.string.area_51_onboarding_description_3)

                    Params(
                        corners = 24f,
                        padding = -8f,
                        paddingTop = 11f,
                        paddingBottom = 0f,
                        tutorialIsTop = false
                    )
                }
                else -> {
                    Params(
                        corners = 24f,
                        padding = 8f,
                        tutorialIsTop = false
                    )
                }
            }
        }
        return Params(
            corners = 24f,
            padding = 8f,
            tutorialIsTop = false
        )
    }

    /**
     * Tournament slides use the default styling and 11 dp corners with 2 dp padding on every
     * slide. The first two slides show the caller's `descriptionText`; the third uses a string
     * resource.
     */
    private fun getTournamentsParams(
        currentSlide: Int,
        descriptionText: String
    ): Params {
        onboardingBinding?.apply {
            root.updateMargin(
                start = DimensionUtils.getDp(40f),
                end = DimensionUtils.getDp(39f)
            )

            setupCyberOnboarding(isCyber = false)

            return when (currentSlide) {
                TOURNAMENTS_WINNERS -> {
                    setupArrow(ArrowState.LEFT)
                    tvTitle.text = context.getString(R.string.tournaments_onboarding_title_1)
                    tvTutorText.text = descriptionText

                    Params(
                        corners = 11f,
                        padding = 2f,
                        tutorialIsTop = false
                    )
                }
                TOURNAMENTS_BONUSES -> {
                    setupArrow(ArrowState.MID)
                    tvTitle.text = context.getString(R.string.tournaments_onboarding_title_2)
                    tvTutorText.text = descriptionText

                    Params(
                        corners = 11f,
                        padding = 2f,
                        tutorialIsTop = false
                    )
                }

                TOURNAMENTS_PARTICIPANTS -> {
                    setupArrow(ArrowState.RIGHT)
                    tvTitle.text = context.getString(R.string.tournaments_onboarding_title_3)
                    tvTutorText.text = context.getString(R.string.tournaments_onboarding_description_3)

                    Params(
                        corners = 11f,
                        padding = 2f,
                        tutorialIsTop = false
                    )
                }
                else -> {
                    Params(
                        corners = 11f,
                        padding = 2f,
                        tutorialIsTop = false
                    )
                }
            }
        }
        return Params(
            corners = 11f,
            padding = 2f,
            tutorialIsTop = false
        )
    }

    /**
     * Choice national team: the arrow goes left for `INCREASED_KOEF` and right for `MULTIPLIER`.
     * Every branch returns the same `Params`.
     */
    private fun getChoiceNationalTeamParams(currentSlide: Int): Params {
        onboardingBinding?.apply {
            root.updateMargin(
                start = DimensionUtils.getDp(40f),
                end = DimensionUtils.getDp(39f)
            )

            setupCyberOnboarding(isCyber = false)

            if (currentSlide == CHOICE_NATIONAL_TEAM_INCREASED_KOEF) {
                setupArrow(ArrowState.LEFT)
                tvTitle.text = context.getString(R.string.euro_choice_national_team_onboarding_increase_koef_title)
                tvTutorText.text = context.getString(R.string.euro_choice_national_team_onboarding_increase_koef_description)

                return Params(
                    corners = 11f,
                    padding = 2f,
                    tutorialIsTop = false
                )
            } else if (currentSlide == CHOICE_NATIONAL_TEAM_MULTIPLIER) {
                setupArrow(ArrowState.RIGHT)
                tvTitle.text = context.getString(R.string.euro_choice_national_team_onboarding_multiplier_title)
                tvTutorText.text = context.getString(R.string.euro_choice_national_team_onboarding_multiplier_description)

                return Params(
                    corners = 11f,
                    padding = 2f,
                    tutorialIsTop = false
                )
            }
            else {
                return Params(
                    corners = 11f,
                    padding = 2f,
                    tutorialIsTop = false
                )
            }
        }
        return Params(
            corners = 11f,
            padding = 2f,
            tutorialIsTop = false
        )
    }

    /**
     * Rat-racing slides. Several of them override the default 40/39 dp bubble margins to move it
     * sideways, and the bubble gap follows each slide's `paddingBottom`.
     */
    private fun getRatRacingParams(currentSlide: Int): Params {
        onboardingBinding?.apply {
            root.updateMargin(
                start = DimensionUtils.getDp(40f),
                end = DimensionUtils.getDp(39f)
            )

            setupCyberOnboarding(isCyber = false)

            return when (currentSlide) {

                RR_COMMON_PLAYER_PROGRESS -> {
                    setupArrow(ArrowState.MID)
                    tvTitle.text = context.getString(R.string.rat_racing_onboarding_title_1)
                    tvTutorText.text = context.getString(R.string.rat_racing_onboarding_description_1)

                    Params(
                        corners = 11f,
                        padding = 8f,
                        paddingRight = 10f,
                        tutorialIsTop = false
                    )
                }

                RR_SELECT_TAB_TOURNAMENTS -> {
                    setupArrow(ArrowState.MID)
                    tvTitle.text = context.getString(R.string.rat_racing_onboarding_title_2)
                    tvTutorText.text = context.getString(R.string.rat_racing_onboarding_description_2)

                    Params(
                        corners = 11f,
                        padding = 8f,
                        paddingTop = 48f,
                        tutorialIsTop = false
                    )
                }

                // Replaces the 40/39 dp margins set above with 16/63 dp, shifting the bubble left
                // to match its left-side arrow.
                RR_REMEMBER_YOUR_COMPETITORS -> {
                    root.updateMargin(
                        start = DimensionUtils.getDp(16f),
                        end = DimensionUtils.getDp(63f)
                    )
                    setupArrow(ArrowState.LEFT)
                    tvTitle.text = context.getString(R.string.rat_racing_onboarding_title_3)
                    tvTutorText.text = context.getString(R.string.rat_racing_onboarding_description_3)

                    Params(
                        corners = 11f,
                        padding = 20f,
                        paddingRight = 98f,
                        tutorialIsTop = false
                    )
                }

                RR_DROP_PLAYER_IN_TABLE -> {
                    root.updateMargin(
                        start = DimensionUtils.getDp(64f),
                        end = DimensionUtils.getDp(15f)
                    )
                    setupArrow(ArrowState.RIGHT)
                    tvTitle.text = context.getString(R.string.rat_racing_onboarding_title_4)
                    tvTutorText.text = context.getString(R.string.rat_racing_onboarding_description_4)

                    // The large left padding widens the highlight to the left. A `paddingBottom`
                    // of 16 makes the bubble gap 16 + 10 = 26 dp.
                    Params(
                        corners = 22f,
                        padding = 40f,
                        paddingLeft = 165f,
                        paddingRight = 15f,
                        paddingBottom = 16f,
                        tutorialIsTop = false
                    )
                }

                RR_HIDE_INFO -> {
                    root.updateMargin(
                        start = DimensionUtils.getDp(17f),
                        end = DimensionUtils.getDp(62f)
                    )
                    setupArrow(ArrowState.RIGHT)
                    tvTitle.text = context.getString(R.string.rat_racing_onboarding_title_5)
                    tvTutorText.text = context.getString(R.string.rat_racing_onboarding_description_5)

                    Params(
                        corners = 11f,
                        padding = 6f,
                        paddingLeft = 22f,
                        paddingRight = 47f,
                        paddingTop = 17f,
                        paddingBottom = 14f,
                        tutorialIsTop = false
                    )
                }

                RR_HEADER -> {
                    setupArrow(ArrowState.MID)
                    tvTitle.text = context.getString(R.string.rat_racing_onboarding_title_6)
                    tvTutorText.text = context.getString(R.string.rat_racing_onboarding_description_6)

                    Params(
                        corners = 11f,
                        padding = 8f,
                        paddingRight = 10f,
                        tutorialIsTop = false
                    )
                }

                RR_BOOST -> {
                    // The bubble starts 12 dp left of `boostViewLeft`, and only the start margin
                    // changes.
                    root.updateMargin(
                        start = boostViewLeft - DimensionUtils.getDp(12f)
                    )
                    setupArrow(ArrowState.LEFT)
                    val boostTutorText = if (isBoostSelected) {
                        context.getString(R.string.rat_racing_onboarding_description_7_boost_selected)
                    } else {
                        context.getString(R.string.rat_racing_onboarding_description_7_boost_unselected)
                    }
                    tvTitle.text = context.getString(R.string.rat_racing_onboarding_title_7)
                    tvTutorText.text = boostTutorText

                    Params(
                        corners = 11f,
                        padding = 8f,
                        tutorialIsTop = false
                    )
                }

                RR_PRIZE -> {
                    root.updateMargin(
                        start = DimensionUtils.getDp(64f),
                        end = DimensionUtils.getDp(15f)
                    )
                    setupArrow(ArrowState.RIGHT)
                    tvTitle.text = context.getString(R.string.rat_racing_onboarding_title_8)
                    tvTutorText.text = context.getString(R.string.rat_racing_onboarding_description_8)

                    Params(
                        corners = 22f,
                        padding = 40f,
                        paddingLeft = 165f,
                        paddingRight = 15f,
                        paddingBottom = 16f,
                        tutorialIsTop = false
                    )
                }

                RR_FAQ -> {
                    root.updateMargin(
                        start = DimensionUtils.getDp(80f),
                        end = DimensionUtils.getDp(3f)
                    )
                    setupArrow(ArrowState.RIGHT)
                    tvTitle.text = context.getString(R.string.rat_racing_onboarding_title_9)
                    tvTutorText.text = context.getString(R.string.rat_racing_onboarding_description_9)

                    Params(
                        corners = 11f,
                        padding = 8f,
                        paddingRight = 10f,
                        tutorialIsTop = false
                    )
                }

                RR_DATE -> {
                    setupArrow(ArrowState.RIGHT)
                    tvTitle.text = context.getString(R.string.rat_racing_onboarding_title_10)
                    tvTutorText.text = context.getString(R.string.rat_racing_onboarding_description_10)

                    Params(
                        corners = 11f,
                        padding = 8f,
                        paddingLeft = 75f,
                        tutorialIsTop = false
                    )
                }
                else -> {
                    Params(
                        corners = 11f,
                        padding = 8f,
                        tutorialIsTop = false
                    )
                }
            }
        }
        return Params(
            corners = 11f,
            padding = 8f,
            tutorialIsTop = false
        )
    }

    /**
     * Daily freebet slides enlarge the title, change margins and colors, and widen the button
     * padding; `resetBindingLayout` restores the margins, sizes and padding before the next slide.
     */
    private fun getDailyFreeBetParams(currentSlide: Int): Params {
        onboardingBinding?.apply {
            root.updateMargin(
                start = DimensionUtils.getDp(40f),
                end = DimensionUtils.getDp(39f)
            )

            tvTitle.apply {
                updateMargin(
                    start = DimensionUtils.getDp(16f),
                    top = DimensionUtils.getDp(16f)
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setTextColor(DrawableUtils.getColor(R.color.daily_free_bet_onboarding_title_color, context))
            }

            tvTutorText.apply {
                updateMargin(
                    start = DimensionUtils.getDp(16f),
                    top = DimensionUtils.getDp(12f),
                    end = DimensionUtils.getDp(16f)
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(DrawableUtils.getColor(R.color.white_70, context))
            }

            btnContinue.apply {
                setPadding(
                    DimensionUtils.getDp(24f),
                    paddingTop,
                    DimensionUtils.getDp(24f),
                    paddingBottom
                )
            }

            // Applies the daily freebet arrow, background and text colors after the per-view
            // tweaks above.
            setupDailyFreeBetStyle()

            // Conditions slide: the bubble goes below the target, with a slightly negative top
            // padding on the highlight.
            return if (currentSlide == DAILY_FREEBET_CONDITIONS) {
                btnContinue.updateMargin(end = DimensionUtils.getDp(16f), bottom = DimensionUtils.getDp(16f))
                setupArrow(ArrowState.MID)
                tvTitle.text = context.getString(R.string.daily_free_bet_onboarding_conditions_title)
                tvTutorText.text = context.getString(R.string.daily_free_bet_onboarding_conditions_tutor)

                Params(
                    corners = 16f,
                    padding = 0f,
                    paddingTop = -4f,
                    tutorialIsTop = false
                )
            } else if (currentSlide == DAILY_FREEBET_GAME) {
                // The game slide anchors the button's bottom to the background instead of the
                // bubble container; `resetBindingLayout` puts it back for later slides.
                val constrainSet = ConstraintSet().apply { clone(vgTutor) }
                constrainSet.apply {
                    clear(btnContinue.id, ConstraintSet.BOTTOM)
                    connect(btnContinue.id, ConstraintSet.BOTTOM, ivBackground.id, ConstraintSet.BOTTOM)
                    applyTo(vgTutor)
                }

                btnContinue.updateMargin(end = DimensionUtils.getDp(16f), bottom = DimensionUtils.getDp(16f))
                setupArrow(ArrowState.MID)
                tvTitle.text = context.getString(R.string.daily_free_bet_onboarding_game_title)
                tvTutorText.text = context.getString(R.string.daily_free_bet_onborading_game_tutor)
                // Clears and hides the exception line for this slide.
                tvTutorException.text = ""
                tvTutorException.visibility = View.GONE

                // `tutorialIsTop` set to true places this bubble above the target, with the arrow
                // flipped.
                Params(
                    corners = 24f,
                    padding = 0f,
                    tutorialIsTop = true
                )
            }
            else {
                Params(
                    corners = 16f,
                    padding = 0f,
                    tutorialIsTop = false
                )
            }
        }
        return Params(
            corners = 16f,
            padding = 0f,
            tutorialIsTop = false
        )
    }

    /**
     * При переходе с одного слайдера на другой требуется восстановить исходные параметры TextView
     */
    private fun resetBindingLayout() {
        // Restores the defaults that `getDailyFreeBetParams` changes: title and text margins and
        // sizes, the button's bottom anchor, margins and horizontal padding. Text colors are not
        // reset here; the style methods set them.
        onboardingBinding?.apply {
            tvTitle.apply {
                updateMargin(
                    start = TITLE_DEFAULT_MARGIN_START,
                    top = TITLE_DEFAULT_MARGIN_TOP
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_DEFAULT_TEXT_SIZE)
            }

            tvTutorText.apply {
                updateMargin(
                    start = TUTOR_TEXT_DEFAULT_MARGIN_START,
                    top = TUTOR_TEXT_DEFAULT_MARGIN_TOP,
                    end = TUTOR_TEXT_DEFAULT_MARGIN_END
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, TUTOR_DEFAULT_TEXT_SIZE)
            }

            // Re-anchors the button's bottom to the bubble container, undoing the daily freebet
            // game slide's anchor to the background.
            val constrainSet = ConstraintSet().apply { clone(vgTutor) }
            constrainSet.apply {
                clear(btnContinue.id, ConstraintSet.BOTTOM)
                connect(btnContinue.id, ConstraintSet.BOTTOM, vgTutor.id, ConstraintSet.BOTTOM)
                applyTo(vgTutor)
            }
            btnContinue.apply {
                updateMargin(
                    end = BTN_CONTINUE_DEFAULT_MARGIN_END,
                    bottom = BTN_CONTINUE_DEFAULT_MARGIN_BOTTOM
                )
                setPadding(
                    BTN_CONTINUE_DEFAULT_PADDING_HORIZONTAL,
                    paddingTop,
                    BTN_CONTINUE_DEFAULT_PADDING_HORIZONTAL,
                    paddingBottom)
            }
            // The exception line starts each slide hidden.
            tvTutorException.visibility = View.GONE
        }
    }

    /**
     * Positions the arrow after the bubble is measured, because it is posted to the bubble view.
     * This post is not on `handler`, so `hideOnBoarding` does not cancel it. At density 2 with
     * width 300 px: LEFT gives 48, MID (300 − 48)/2 = 126, RIGHT 300 − 48 − 48 = 204.
     */
    private fun setupArrow(state: ArrowState) {
        onboardingBinding?.let {
            it.root?.post {
                val arrowWidth = DimensionUtils.getDp(24f)
                val arrowStartMargin = DimensionUtils.getDp(24f)

                when (state) {
                    ArrowState.LEFT -> {
                        it.ivBaselineArrowDown.updateMargin(start = arrowStartMargin)
                    }
                    ArrowState.MID -> {
                        it.ivBaselineArrowDown.updateMargin(start = (it.root.measuredWidth - arrowWidth) / 2)
                    }
                    ArrowState.RIGHT -> {
                        it.ivBaselineArrowDown.updateMargin(
                            start = it.root.measuredWidth - arrowWidth - arrowStartMargin
                        )
                    }
                }
            }
        }
    }

    /**
     * Must run before `start`, because `type` chooses the texts and `Params`, and the callback
     * receives the slide changes.
     */
    fun setupCallback(sliderOnboardingCallback: SliderOnboardingCallback?, sliderType: SliderOnboardingType?) {
        this.callback = sliderOnboardingCallback
        this.type = sliderType
    }

    /**
     * Turns the next slide number into the callback method for that position. Tournament slides
     * and unknown numbers close the onboarding with the callback cleared. Because numbers overlap
     * across types, for example 18 always calls `showSecondSlide`.
     */
    internal fun showNextSlide(nextSlide: Int) {
        when (nextSlide) {
            RR_SELECT_TAB_TOURNAMENTS, RR_BOOST, AREA51_UPGRADE_REWARDS, CHOICE_NATIONAL_TEAM_MULTIPLIER -> {
                callback?.showSecondSlide()
            }
            RR_REMEMBER_YOUR_COMPETITORS, RR_PRIZE, AREA51_TABLE_LEADERSHIP -> {
                callback?.showThirdSlide()
            }
            RR_DROP_PLAYER_IN_TABLE, RR_FAQ-> {
                callback?.showFourthSlide()
            }
            RR_HIDE_INFO, RR_DATE -> {
                callback?.showFifthSlide()
            }
            // Tournament slides never advance through this method; reaching any of them closes the
            // onboarding.
            TOURNAMENTS_WINNERS, TOURNAMENTS_BONUSES, TOURNAMENTS_PARTICIPANTS -> {
                hideOnBoarding(true)
            }
            else -> hideOnBoarding(true)
        }
    }

    /**
     * Forgets the callback and type and marks the onboarding as not showing, so a later `start`
     * needs a new `setupCallback`.
     */
    private fun clearCallback() {
        callback = null
        isShowing = false
        type = null
    }

    /**
     * Hides the onboarding. With `needClearCallback` false, the callback, type and `isShowing` are
     * kept, so the flow can continue with the next slide.
     */
    fun hideOnBoarding(needClearCallback: Boolean) {
        if (needClearCallback) {
            clearCallback()
        }
        // Removes every pending delayed positioning block, so a hidden onboarding is not
        // positioned or faded in afterwards.
        handler.removeCallbacksAndMessages(null)
        root.removeView(tutorialView)
        tutorialView = null
        onboardingView?.visibility = View.GONE
    }

    // текущий отступ от таргет вью
    private fun getOnboardingMargin() = currentBottomPadding + ONBOARDING_MARGIN
}
