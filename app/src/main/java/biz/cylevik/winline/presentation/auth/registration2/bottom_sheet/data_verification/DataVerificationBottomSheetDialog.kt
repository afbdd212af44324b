/*
 * Shows a bottom sheet with the progress or result of a verification, driven by a parcelable
 * VerificationStyle passed in the arguments. newInstance stores the style, and onViewCreated reads
 * it and passes it to setupView. setupView records it as the current style, sets the button text,
 * and starts either a one-shot completion animation or a looping checking animation. The current
 * style is shared state: onCancel and the animation callbacks read it later to decide what to show
 * or report. Button taps and cancellation reach the host through clickListener, which is cleared
 * together with the binding in onDestroyView.
 */
package biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data_verification

import android.animation.Animator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.TransparentBottomSheetDialogFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentDataVerificationBottomSheetDialogBinding
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.VerificationStyle
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.airbnb.lottie.LottieDrawable

class DataVerificationBottomSheetDialog: TransparentBottomSheetDialogFragment() {

    /**
     * Host callbacks: goToTheGame fires on button taps and on cancel in a complete state, and
     * closed(true) fires on cancel in any other state.
     */
    interface ClickListener {
        fun goToTheGame()
        fun closed(needSendAnalytics: Boolean)
    }

    private var _binding: FragmentDataVerificationBottomSheetDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the non-null assertion throws
     * once _binding is cleared.
     */
    private val binding get() = _binding!!
    /**
     * Holds the default until setupView replaces it; onCancel and the animation listeners read it
     * later rather than a captured copy.
     */
    private var currentVerificationStyle: VerificationStyle = VerificationStyle.DateVerification()

    var clickListener: ClickListener? = null

    fun getCurrentVerificationStyle(): VerificationStyle = currentVerificationStyle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDataVerificationBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must carry a style under VERIFICATION_DATA, as newInstance puts it, or the
        // assertion throws.
        val verificationStyle = requireArguments().getParcelable<VerificationStyle>(VERIFICATION_DATA)!!
        setupView(verificationStyle)
        setupClickListener()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Dismissing by cancel after a completed verification moves the user on to the game
        // instead of reporting a close.
        if (getCurrentVerificationStyle() is VerificationStyle.DataVerificationComplete || getCurrentVerificationStyle() is VerificationStyle.PassportVerificationComplete)
            clickListener?.goToTheGame()
        else
            clickListener?.closed(true)
    }

    /**
     * Uses binding, so it must run after the view exists; it is public, so a shown dialog can be
     * switched to another style.
     */
    fun setupView(verificationStyle: VerificationStyle) {
        currentVerificationStyle = verificationStyle
        // Only the two processing styles get the processing label; every other style, complete
        // ones included, gets the for-game label.
        val buttonText = when(verificationStyle) {
            is VerificationStyle.PassportProcessingVerification, is VerificationStyle.DataProcessingVerification -> getString(R.string.passport_processing_verification_button)
            else -> requireContext().getString(R.string.fr_cash_out_bottom_sheet_for_game)
        }
        binding.btnGoToTheGame.setText(buttonText)
        when (verificationStyle) {
            is VerificationStyle.DataVerificationComplete -> {
                setupAnimationForCompleteState(isPasport = false)
            }
            is VerificationStyle.PassportVerificationComplete -> {
                setupAnimationForCompleteState(isPasport = true )
            }
            else -> {
                setupViewForCheckingState()
            }
        }
    }

    private fun setupAnimationForCompleteState(isPasport: Boolean) {
        binding.apply {
            tvTitle.text = if (isPasport)
                requireContext().getString(R.string.passport_verification)
            else
                requireContext().getString(R.string.data_verification)
            tvState.text = requireContext().getString(R.string.we_are_about_to_announce_results)
            // The button stays non-orange while the result animation plays, and onAnimationEnd
            // later applies the style's isButtonEnable.
            btnGoToTheGame.setBackgroundOrange(false)
            tvState.visibility = View.VISIBLE
            // A repeat count of zero plays the animation once, so onAnimationEnd fires and swaps
            // in the final title.
            lavHeader.repeatCount = 0
            lavHeader.setAnimation(getCurrentVerificationStyle().animation)
            lavHeader.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    tvState.visibility = View.GONE
                    // Reads the style at the moment the animation ends, so a setupView call made
                    // mid-animation changes what is shown.
                    tvTitle.text = requireContext().getString(getCurrentVerificationStyle().title)
                    btnGoToTheGame.setBackgroundOrange(getCurrentVerificationStyle().isButtonEnable)
                }
            })
            lavHeader.playAnimation()
        }
    }

    private fun setupViewForCheckingState() {
        binding.apply {
            val currentVerificationStyle = getCurrentVerificationStyle()
            tvState.visibility = View.VISIBLE
            btnGoToTheGame.apply {
                setBackgroundOrange(currentVerificationStyle.isButtonEnable)
            }
            tvTitle.text = requireContext().getString(currentVerificationStyle.title)
            // Loops without end, and each repeat advances the status text in the listener below.
            lavHeader.repeatCount = LottieDrawable.INFINITE
            lavHeader.setAnimation(currentVerificationStyle.animation)
            lavHeader.addAnimatorListener(object : Animator.AnimatorListener {
                // Index into listState of the status text currently shown; onAnimationStart shows
                // index 0.
                var countRepeat = 0
                override fun onAnimationStart(animation: Animator) {
                    if (currentVerificationStyle.listState.isNotEmpty()) {
                        tvState.text = requireContext().getString(currentVerificationStyle.listState.first().text)
                    }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {
                    // Wraps around at the last entry: with three states, successive repeats show
                    // indexes 1, 2, 0, 1 and so on.
                    if (countRepeat < currentVerificationStyle.listState.size - 1)
                        countRepeat++
                    else
                        countRepeat = 0
                    tvState.text = requireContext().getString(currentVerificationStyle.listState[countRepeat].text)
                }
                override fun onAnimationEnd(animation: Animator) {}
            })
            lavHeader.playAnimation()
            // DateVerification sends the v4 start event with no parameters; the other checking
            // styles send the v3 event with the agent from dataVerificationSource, or an empty
            // string when it is null.
            if (getCurrentVerificationStyle() is VerificationStyle.DateVerification)
                AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v4_process_start")
            else
                AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_process_start", mapOf("agent" to (AnalyticsUtils.dataVerificationSource?.value ?: "")))

        }
    }

    private fun setupClickListener() {
        // Ignores repeated taps until DEFAULT_DELAY_MS has passed
        binding.btnGoToTheGame.setOnClickListener(object : View.OnClickListener {
            // Gate shared across all taps on this one listener instance.
            private var notClicked = true

            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    clickListener?.goToTheGame()
                    // Posting the reset on the button runs it through the view's message queue
                    // after the delay.
                    v.postDelayed(object: Runnable {
                        override fun run() { notClicked = true }
                    }, DEFAULT_DELAY_MS)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the host reference means no callback reaches the host once the view is gone.
        clickListener = null
        binding.apply {
            // Removing the listeners before cancelling ensures no callback from the cancellation
            // touches views after _binding is cleared.
            lavHeader.removeAllAnimatorListeners()
            lavHeader.cancelAnimation()
        }
        _binding = null
    }

    companion object {
        private const val VERIFICATION_DATA = "VERIFICATION_DATA"
        const val TAG = "DataVerificationBottomSheetDialog"

        /**
         * Builds the dialog with its required style argument; TAG is available as the fragment
         * tag.
         */
        fun newInstance(verificationStyle: VerificationStyle) = DataVerificationBottomSheetDialog().apply {
            arguments = Bundle().apply {
                putParcelable(VERIFICATION_DATA, verificationStyle)
            }
        }
    }
}
