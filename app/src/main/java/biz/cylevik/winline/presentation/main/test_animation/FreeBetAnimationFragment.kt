/*
 * Runs a free-bet chip screen whose look and click behaviour come from two boolean arguments,
 * folded into one of three ScreenState values in onViewCreated. onResumeAction sets texts and
 * colour or grey drawables for that state. Clicks go to the presenter, and the presenter's View
 * callbacks fill in the won sum, open identification or the main screen, or show errors. The
 * animation runs in a fixed order: chips slide out, the big chip pulses while the small chips bob,
 * the second pulse repeat starts a circular reveal, and a ripple fade finally arms the log-in
 * button. isAnimationInProgress, scaleAnimation and repeatCount are the state shared across these
 * steps.
 */
package biz.cylevik.winline.presentation.main.test_animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.freebet.FreebetScoringResponse
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.databinding.FragmentFreebetAnimationBinding
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen
import org.koin.android.ext.android.getKoin
import kotlin.math.hypot

class FreeBetAnimationFragment : BaseFragment(), FreeBetAnimationPresenter.View {

    companion object {
        const val TAG = "FreeBetAnimationFragment"
        private const val EXTRA_IS_IDENTIFY = "biz.cylevik.winline.extras.EXTRA_IS_IDENTIFY"
        private const val EXTRA_HAS_FREE_BET = "biz.cylevik.winline.extras.EXTRA_HAS_FREE_BET"
        private const val DURATION_100L = 100L
        private const val DURATION_300L = 300L

        /**
         * Stores both flags in the arguments bundle. The lazy isIdentify and hasFreeBet read them
         * back, and requireArguments throws if a fragment is created without this factory.
         */
        fun newInstance(isIdentify: Boolean, hasFreeBet: Boolean): FreeBetAnimationFragment {
            return FreeBetAnimationFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_IS_IDENTIFY, isIdentify)
                    putBoolean(EXTRA_HAS_FREE_BET, hasFreeBet)
                }
            }
        }
    }

    private lateinit var state: ScreenState

    /**
     * Kept as a field so that stopAnimation and the reveal's fade-in can cancel the endless pulse,
     * which is shared by the main image and its shadow.
     */
    var scaleAnimation: ScaleAnimation? = null
    private var _binding: FragmentFreebetAnimationBinding? = null
    private val binding get() = _binding!!
    /**
     * Set by startAnimation and cleared only when the ripple fade ends or stopAnimation runs.
     * While it is true, a second startAnimation does nothing and chip clicks are ignored.
     */
    private var isAnimationInProgress = false
    private lateinit var presenter: FreeBetAnimationPresenter
    /**
     * Counts pulse repeats of the big chip. Its value decides when the circular reveal starts.
     */
    var repeatCount = 0
    override val isNeedOnResumeAction: Boolean = true
    /**
     * These ranges count the characters of the displayed sum, not its numeric value.
     */
    private val hundredsTextLengthRange = 1..3
    private val thousandsTextLengthRange = 4..5
    private val tensOfThousandsTextLength = 6

    override val needHideBottomNavigation = true
    override val needCloseAfterDeAuth = true

    private val isIdentify: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_IS_IDENTIFY)
    }

    private val hasFreeBet: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_HAS_FREE_BET)
    }

    enum class ScreenState {
        USER_HAS_FREEBET_AND_IS_IDENTIFY, USER_HAS_FREEBET_AND_IS_NOT_IDENTIFY, USER_HAS_NOT_FREEBET_AND_IS_NOT_IDENTIFY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built once per fragment instance, but it is started in each
        // onViewCreated and stopped in each onDestroyView.
        presenter = FreeBetAnimationPresenter(getKoin(), view = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is valid only from here until onDestroyView nulls it. The binding getter
        // throws outside that window.
        _binding = FragmentFreebetAnimationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both flags map to a state. An identified user without a free bet has no state of their
        // own and falls into the else branch, so they get the grey not-identified screen.
        state = when {
            isIdentify && hasFreeBet -> ScreenState.USER_HAS_FREEBET_AND_IS_IDENTIFY
            !isIdentify && hasFreeBet -> ScreenState.USER_HAS_FREEBET_AND_IS_NOT_IDENTIFY
            !isIdentify && !hasFreeBet -> ScreenState.USER_HAS_NOT_FREEBET_AND_IS_NOT_IDENTIFY
            else -> ScreenState.USER_HAS_NOT_FREEBET_AND_IS_NOT_IDENTIFY
        }
        setupListenerByState()
        presenter.start()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    override fun onResumeAction() {
        setupViewByState()
        super.onResumeAction()
    }

    private fun setupListenerByState() {
        val listener = View.OnClickListener {
            when (state) {
                ScreenState.USER_HAS_NOT_FREEBET_AND_IS_NOT_IDENTIFY -> {
                    // isIdentify can still be true here, for the identified user without a free
                    // bet. For them the grey screen's button goes straight to the main screen
                    // instead of identification.
                    if (isIdentify) {
                        showMainScreen()
                    } else {
                        if (state == ScreenState.USER_HAS_NOT_FREEBET_AND_IS_NOT_IDENTIFY) {
                            AnalyticsUtils.sendMyTrackerEvent("Popup_freebet_identy_in")
                        }
                        presenter.openIdentification()
                    }
                }

                else -> {
                    // In the chip states a click during the animation is ignored. Because the flag
                    // stays set until the ripple ends, no second random request is sent while the
                    // result is being shown.
                    if (isAnimationInProgress) return@OnClickListener
                    AnalyticsUtils.sendMyTrackerEvent("Popup_freebet_in")
                    presenter.sendActionRandom()
                }
            }
        }
        // The main image and the open button share one listener, so either one triggers the same
        // action.
        binding.ivMainImage.setOnClickListener(listener)
        binding.btnOpen.setOnClickListener(listener)
    }

    private fun setupViewByState() {
        when (state) {
            ScreenState.USER_HAS_FREEBET_AND_IS_IDENTIFY,
            ScreenState.USER_HAS_FREEBET_AND_IS_NOT_IDENTIFY -> {
                // The two free-bet states share the colour chip drawables. Their animation waits
                // for a click and a response instead of starting here.
                binding.btnOpen.text = getString(R.string.freebet_state_chip_btn_text)
                binding.tvHint.text = getString(R.string.freebet_state_chip_hint)
                AnalyticsUtils.sendGlobalMyTrackerEvent("Popup_freebet_get")
                binding.ivSmallRightDown.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.freebet_animation_right_down
                    )
                )
                binding.ivSmallRightUp.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.freebet_animation_right_up
                    )
                )
                binding.ivSmallLeft.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.freebet_animation_left
                    )
                )
                binding.ivMainImage.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.free_bet_free
                    )
                )
            }

            ScreenState.USER_HAS_NOT_FREEBET_AND_IS_NOT_IDENTIFY -> {
                binding.btnOpen.text = getString(R.string.freebet_state_success_no_identify_btn_text)
                binding.tvHint.text = getString(R.string.freebet_state_success_after_identify_hint_subtitle)
                AnalyticsUtils.sendGlobalMyTrackerEvent("Popup_freebet_identy")
                // The grey state swaps every chip for a grey drawable.
                binding.ivSmallRightDown.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.freebet_animation_right_down_grey
                    )
                )
                binding.ivSmallRightUp.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.freebet_animation_right_up_grey
                    )
                )
                binding.ivSmallLeft.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.freebet_animation_left_grey
                    )
                )
                binding.ivMainImage.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.free_bet_free_grey
                    )
                )
                // Only the grey state starts the chip animation on resume. Since the state never
                // changes after onViewCreated, this runs again on each resume, guarded by
                // isAnimationInProgress.
                startAnimation()
            }
        }
    }

    override fun setupViewByResponse(response: FreebetScoringResponse) {
        // This does nothing if the chips are already animating.
        startAnimation()
        // The !! throws if the response carries no sum.
        val responseSum = response.sum!!
        val sum = when {
            // Sums of 10000 and above go through SumValueFormatter. Smaller sums are truncated to
            // an integer, so 999.9 is shown as "999".
            responseSum >= 10000.0 -> {
                SumValueFormatter.format(responseSum)
            }

            else -> responseSum.toInt().toString()
        }
        // The subtitle always gets the formatter output, even below 10000. A sum of 999.9
        // therefore shows "999" in large type and the formatted value in the subtitle.
        val sumFormatted = (SumValueFormatter.format(responseSum))

        // Text size and vertical bias depend on character count. "999" (3 characters) gets 70sp
        // and bias .25, "5000" (4) gets 55sp and .3, and 6 characters get 45sp. Anything longer,
        // including formatter output of other lengths, gets 40sp and .33.
        val textLength: Int = sum.length
        when (textLength) {
            in hundredsTextLengthRange -> {
                binding.tvFreeBetSum.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 70f
                )
                val layoutParams =
                    binding.tvFreeBetSum.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.verticalBias = .25f
                binding.tvFreeBetSum.layoutParams = layoutParams
            }

            in thousandsTextLengthRange -> {
                binding.tvFreeBetSum.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 55f
                )
                val layoutParams =
                    binding.tvFreeBetSum.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.verticalBias = .3f
                binding.tvFreeBetSum.layoutParams = layoutParams
            }

            tensOfThousandsTextLength -> {
                binding.tvFreeBetSum.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 45f
                )
                val layoutParams =
                    binding.tvFreeBetSum.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.verticalBias = .3f
                binding.tvFreeBetSum.layoutParams = layoutParams
            }

            else -> {
                binding.tvFreeBetSum.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 40f
                )
                val layoutParams =
                    binding.tvFreeBetSum.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.verticalBias = .33f
                binding.tvFreeBetSum.layoutParams = layoutParams
            }
        }
        binding.tvFreeBetSum.text = sum
        binding.tvSuccessFreebet.text =
            getString(R.string.freebet_state_success_subtitle, sumFormatted)

        // The grey state and the identified state both label the log-in button as identify. Only
        // the unidentified free-bet state sends the success event, with the sum's string form.
        when (state) {
            ScreenState.USER_HAS_FREEBET_AND_IS_IDENTIFY,
            ScreenState.USER_HAS_NOT_FREEBET_AND_IS_NOT_IDENTIFY -> {
                binding.btnLogIn.text =
                    getString(R.string.freebet_state_success_identify_btn_text)
                binding.tvSuccessHint.text =
                    getString(R.string.freebet_state_success_identify_hint_subtitle)
            }

            else -> {
                binding.btnLogIn.text =
                    getString(R.string.freebet_state_success_no_identify_btn_text)
                binding.tvSuccessHint.text =
                    getString(R.string.freebet_state_success_no_identify_hint_subtitle)
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "Popup_freebet_success",
                    mapOf("freebet_sum" to response.sum.toString())
                )
            }
        }
    }

    private fun setupListenerByResponse() {
        val listener = View.OnClickListener {
            // This when covers all three states with no else branch. The grey and identified
            // states lead to the main screen, and only the unidentified free-bet state leads to
            // identification.
            when (state) {
                ScreenState.USER_HAS_FREEBET_AND_IS_IDENTIFY,
                ScreenState.USER_HAS_NOT_FREEBET_AND_IS_NOT_IDENTIFY -> {
                    showMainScreen()
                }

                ScreenState.USER_HAS_FREEBET_AND_IS_NOT_IDENTIFY -> {
                    presenter.openIdentification()
                }
            }
        }
        // The safe call means nothing is attached if the view was destroyed before the ripple fade
        // finished.
        _binding?.btnLogIn?.setOnClickListener(listener)
    }

    /**
     * The Int state parameter shadows the ScreenState field and is passed through unchanged.
     */
    override fun showIdentification(state: Int, needRequestFio: Boolean) {
        // Animations are stopped first, then this fragment is popped before identification opens,
        // with PROMO as the source screen. If router is null, only the animations stop.
        stopAnimation()
        router?.apply {
            fragmentManager.popBackStack()
            openIdentificationByState(
                state,
                needRequestFio,
                navigateFrom = IdentSourceScreen.PROMO
            )
        }
    }

    override fun getIdentificationType(): RegistrationType {
        // Falls back to OLD when the host is not MainActivity.
        return (act as? MainActivity)?.identificationType ?: RegistrationType.OLD
    }

    override fun showMainScreen() {
        stopAnimation()
        (act as? MainActivity)?.showMainScreen()
    }

    /**
     * All three chips slide for 500ms. Only the left chip's end chains the pulse and the bobbing,
     * so the next step is started once rather than three times.
     */
    fun startAnimation() {
        if (isAnimationInProgress) return
        isAnimationInProgress = true
        startTranslationAnimation(binding.ivSmallRightDown, 85f, 88f, isNeedStartNextAnim = false)
        startTranslationAnimation(binding.ivSmallRightUp, 85f, -105f, isNeedStartNextAnim = false)
        startTranslationAnimation(binding.ivSmallLeft, -120f, 15f, isNeedStartNextAnim = true)
    }

    /**
     * Resets the flag and removes view animations, including the pulse on the main image and
     * shadow and any running reveal target. The scaleAnimation field is then dropped so a later
     * cancel does nothing.
     */
    private fun stopAnimation() {
        isAnimationInProgress = false
        binding.ivSmallRightDown.clearAnimation()
        binding.ivSmallRightUp.clearAnimation()
        binding.ivSmallLeft.clearAnimation()
        binding.ivMainImage.clearAnimation()
        binding.ivShadow.clearAnimation()
        binding.vgRootExpress.clearAnimation()
        scaleAnimation?.cancel()
        scaleAnimation = null
    }

    /**
     * The big chip scales from 1 to 1.15 around its centre, over 1500ms and back, forever. The
     * same instance runs on the main image and the shadow, so they pulse together and one cancel
     * stops both.
     */
    private fun startScaleBigChip() {
        scaleAnimation = ScaleAnimation(
            1f, 1.15f, 1f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1500
            repeatMode = Animation.REVERSE
            // Inside apply, repeatCount refers to the ScaleAnimation's own property. The
            // fragment's counter is reached below through this@FreeBetAnimationFragment.
            repeatCount = Animation.INFINITE

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    Timber.e("onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animation?) {}

                override fun onAnimationRepeat(animation: Animation?) {
                    Timber.e("onAnimationRepeat")
                    // The first repeat fires at about 1500ms with the counter at 0. The second
                    // fires at about 3000ms with the counter at 1, and that one starts the reveal
                    // unless the screen is grey. Later repeats see larger values and do not start
                    // it again.
                    if (this@FreeBetAnimationFragment.repeatCount == 1) {
                        if (state != ScreenState.USER_HAS_NOT_FREEBET_AND_IS_NOT_IDENTIFY) {
                            startCircleAnimation()
                        }
                    }
                    this@FreeBetAnimationFragment.repeatCount++
                }

            })
        }
        binding.ivMainImage.startAnimation(scaleAnimation)
        binding.ivShadow.startAnimation(scaleAnimation)
    }

    private fun translateDownSmallChips() {
        // This moves 30 pixels down and back every 1500ms without end. One animation instance is
        // shared by the three small chips so they bob in step.
        val animation = TranslateAnimation(0f, 0f, 0f, 30f).apply {
            duration = 1500
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        binding.ivSmallLeft.startAnimation(animation)
        binding.ivSmallRightDown.startAnimation(animation)
        binding.ivSmallRightUp.startAnimation(animation)
    }

    private fun startTranslationAnimation(
        view: View, toXDelta: Float, toYDelta: Float, isNeedStartNextAnim: Boolean
    ) {
        // The margins are reset to 30dp top and 0 left before each slide, so repeated calls start
        // from the same place instead of adding up earlier shifts.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = DimensionUtils.getDp(30f)
        params.leftMargin = DimensionUtils.getDp(0f)
        view.layoutParams = params
        // The offsets pass through DimensionUtils.getDp. The same converted values are added to
        // the margins at the end, so the chip lands exactly where the slide stopped. For example,
        // the left chip ends with left margin getDp(-120) and top margin getDp(30)+getDp(15).
        val animation = TranslateAnimation(
            0f, DimensionUtils.getDp(toXDelta).toFloat(), 0f, DimensionUtils.getDp(toYDelta).toFloat()
        ).apply {
            duration = 500
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // keep the chip at the translated position once the animation is over
                    view.clearAnimation()
                    val endParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    endParams.topMargin += DimensionUtils.getDp(toYDelta)
                    endParams.leftMargin += DimensionUtils.getDp(toXDelta)
                    view.layoutParams = endParams
                    if (isNeedStartNextAnim) {
                        startScaleBigChip()
                        translateDownSmallChips()
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        view.startAnimation(animation)
    }

    fun startCircleAnimation() {
        // A local copy lets the listeners below keep using this binding instance after the field
        // changes.
        val binding = binding
        // The ripple fades from 1 to 0 over 300ms. Its end is the last step of the sequence: only
        // then is the log-in button given a listener and are chip clicks accepted again.
        val animator = ValueAnimator.ofObject(
            FloatEvaluator(), 1f, 0f
        ).apply {
            duration = DURATION_300L
            addUpdateListener {
                binding.vRipple.alpha = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    setupListenerByResponse()
                    isAnimationInProgress = false
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // The result panel fades in from 0 to 1 alongside the reveal. When it ends, the endless
        // pulse is cancelled and dropped.
        val set = ValueAnimator.ofObject(
            FloatEvaluator(), 0f, 1f
        ).apply {
            duration = DURATION_300L
            addUpdateListener {
                binding.vgRootExpress.alpha = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    scaleAnimation?.cancel()
                    scaleAnimation = null
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // The reveal grows from the panel's centre. A 300x400 panel starts at (150, 200) and ends
        // at radius 500, twice the half-diagonal of 250, so the whole panel is covered.
        val animSetXY: Animator = ViewAnimationUtils.createCircularReveal(
            binding.vgRootExpress,
            binding.vgRootExpress.width / 2,
            binding.vgRootExpress.height / 2,
            0f,
            hypot(
                binding.vgRootExpress.width.toDouble(), binding.vgRootExpress.height.toDouble()
            ).toFloat()
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = DURATION_300L
            doOnStart {
                binding.vgRootExpress.visibility = View.VISIBLE
            }
            // the ripple fades out only after the reveal has finished
            doOnEnd {
                animator.start()
            }
        }

        // The reveal and the fade-in run together for 300ms. The ripple fade adds another 300ms
        // after the reveal, so the sequence lasts about 600ms.
        AnimatorSet().apply {
            playTogether(animSetXY, set)
            start()
        }
    }

    override fun showError() {
        runAction {
            // The dialog goes into the dialogs list. Its positive button has no listener, so
            // tapping it only dismisses the dialog.
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.freebet_state_error_title)
                    .setMessage(R.string.freebet_state_error_message)
                    .setPositiveButton(R.string.freebet_state_error_btn, null).show()
            )
        }
    }

    override fun showTryLater(errorCode: Int) {
        (activity as MainActivity?)?.showStepError(errorCode)
        onBackPressed()
    }

    override fun onDestroyView() {
        // The animations must stop before _binding is nulled. stopAnimation reads binding, which
        // would throw afterwards.
        stopAnimation()
        (activity as? MainActivity)?.setIsOpenFreeBetAnimation(false)
        presenter.stop()
        _binding = null
        super.onDestroyView()
    }

    override fun showDefaultError(e: DefaultError) {}

}
