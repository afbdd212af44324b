/*
 * A PIN keypad screen whose behaviour depends on a PinCodeInputMode taken from its arguments. Key
 * taps go to a PinCodeInputPresenter, which calls back through the View methods to update the
 * title, message and progress dots, or to finish the host PinCodeActivity. Biometric unlock sits
 * on top: the biometry state is read before presenter.start(). A BiometricPrompt appears once on
 * its own in APPLY mode and again whenever the biometry key is tapped. A bottom sheet offers
 * enrolment, sending the user to system settings through an activity-result launcher when biometry
 * is disabled. Delayed UI work is posted on a main-thread Handler and checks _binding, so it does
 * nothing once the view is gone.
 */
package biz.cylevik.winline.presentation.pincode.input

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.blinkFading
import biz.cylevik.base.extension.shake
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentPinCodeInputBinding
import biz.cylevik.winline.presentation.captcha.CaptchaActivity
import biz.cylevik.winline.presentation.failed_to_connect.FailedToConnectActivity
import biz.cylevik.winline.presentation.pincode.BiometricState
import biz.cylevik.winline.presentation.pincode.BiometryHelper
import biz.cylevik.winline.presentation.pincode.PinCodeActivity
import biz.cylevik.winline.presentation.views.keyboards.KeyboardItem
import org.koin.android.ext.android.getKoin

class PinCodeInputFragment : BaseFragment(), PinCodeInputPresenter.View {

    override val needCloseAfterDeAuth: Boolean = true

    /**
     * The non-null cast throws on first access if the arguments lack EXTRA_MODE, so instances must
     * come from newInstance.
     */
    private val mode: PinCodeInputMode by lazy {
        arguments?.getSerializable(EXTRA_MODE) as PinCodeInputMode
    }

    /**
     * Built on first access with the current mode; in practice that first access is setupBiometry
     * during onViewCreated.
     */
    internal val presenter: PinCodeInputPresenter by lazy {
        PinCodeInputPresenter(getKoin(), this, mode)
    }

    private var _binding: FragmentPinCodeInputBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; delayed tasks test _binding rather than
     * calling this getter, which would throw after the view is destroyed.
     */
    private val binding: FragmentPinCodeInputBinding
        get() = _binding!!

    /**
     * Holds the endless animator started by switchToLoading so onDestroyView can stop it.
     */
    private var loadingAnimation: ObjectAnimator? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Created once per view in setupBottomSheet, then destroyed and cleared in onDestroyView.
     */
    private var bottomSheetHelper: BiometricBottomSheetHelper? = null
    /**
     * Never reset here, so the automatic prompt in APPLY mode appears at most once per fragment
     * instance, even if setupView runs again or the view is recreated.
     */
    private var isBiometricPromptShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPinCodeInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // biometricState is assigned before presenter.start(), so whatever the presenter does on
        // start already sees it.
        setupBiometry()
        setupListeners()
        setupBottomSheet()

        presenter.start()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    /**
     * Locks the keypad for 1000 ms. The unlock is skipped if the view was destroyed meanwhile, and
     * switchToLoading cancels it so input stays off while loading.
     */
    override fun pauseInput() {
        binding.vPinCode.isInputAvailable = false

        mainHandler.postDelayed(
            {
                if (_binding == null) return@postDelayed
                binding.vPinCode.isInputAvailable = true
            },
            1000L
        )
    }

    override fun onDestroyView() {
        // Pending tasks are removed first so none runs against a half-torn-down view; listeners
        // are dropped before cancel so cancelling notifies nobody.
        mainHandler.removeCallbacksAndMessages(null)
        presenter.stop()
        bottomSheetHelper?.onDestroy()
        bottomSheetHelper = null
        loadingAnimation?.removeAllListeners()
        loadingAnimation?.cancel()
        loadingAnimation = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * count is the number of digits entered: with 0 the backspace is hidden and no dots are
     * filled, while with 3 the backspace shows and three dots fill.
     */
    override fun onInputChanged(count: Int) {
        binding.vPinCode.setBackspaceVisible(count != 0)
        binding.vPinLoad.setLoad(count)
    }

    /**
     * The text depends on the mode from the arguments, not on the state last passed to
     * updateState. APPLY, CHANGE and DELETE show the incorrect-password text, while any other
     * mode, such as SUBMIT, shows the not-equals text.
     */
    override fun onWrongPin() {
        binding.vPinLoad.shake(500L)

        binding.tvMessage.setText(
            when (mode) {
                PinCodeInputMode.APPLY,
                PinCodeInputMode.CHANGE,
                PinCodeInputMode.DELETE -> R.string.pin_code_input_message_incorrect_password
                else -> R.string.pin_code_input_message_not_equals_pin
            }
        )
    }

    override fun onSubmitSuccess(pinCode: String) {
        // The blink and the delayed call both last 1400 ms, so processSubmitSuccess runs as the
        // blink ends.
        binding.vPinLoad.blinkFading(1400L)
        binding.tvMessage.setText(R.string.pin_code_input_message_password_created_successful)

        mainHandler.postDelayed({
            if (_binding == null) return@postDelayed
            presenter.processSubmitSuccess(pinCode)
        }, 1400L)
    }

    /**
     * A delay of zero or less applies the state at once; a positive delay posts it, and it is
     * dropped if the view is gone by then.
     */
    override fun updateState(state: PinCodeInputMode, delay: Long) {
        if (delay > 0) {
            mainHandler.postDelayed({
                if (_binding == null) return@postDelayed
                setupView(state)
            }, delay)
        } else {
            setupView(state)
        }
    }

    /**
     * If the host is not a PinCodeActivity, the cast yields null and nothing happens.
     */
    override fun exitWithSuccess() {
        (activity as? PinCodeActivity)?.finishWithCompleteState(
            PinCodeCompleteState.SUCCESS
        )
    }

    override fun exitWithForgot() {
        (activity as? PinCodeActivity)?.finishWithCompleteState(
            PinCodeCompleteState.FORGOT_PIN
        )
    }

    override fun showBiometricBottomSheet() {
        bottomSheetHelper?.open()
    }

    private fun setupBiometry() {
        // With no context, presenter.biometricState keeps its previous value.
        context?.let {
            presenter.biometricState = BiometryHelper.getBiometryState(it)
        }
    }

    /**
     * First resets the parts shared by every state, then sets the state-specific texts. APPLY
     * leaves tvTitle unchanged and hides vgBack while ivBack stays visible, and other modes get
     * only the reset.
     */
    private fun setupView(state: PinCodeInputMode) {
        with(binding) {
            ivBack.visibility = View.VISIBLE
            vgBack.visibility = View.VISIBLE
            tvMessage.text = ""
            vPinCode.isForgotPinVisible = presenter.isNeedToShowForgotPin()
            vPinCode.isBiometryVisible = presenter.isNeedToShowBiometryInput()
            vPinCode.setBackspaceVisible(false)
            vPinLoad.resetLoad()
        }

        when (state) {
            PinCodeInputMode.CREATE -> {
                binding.tvTitle.text = getString(R.string.pin_code_input_title_create_pin)
                binding.tvMessage.text = getString(R.string.pin_code_input_message_create_password)
            }
            PinCodeInputMode.SUBMIT -> {
                binding.tvTitle.text = getString(R.string.pin_code_input_title_repeat_pin)
                binding.tvMessage.text = getString(R.string.pin_code_input_message_apply_password)
            }
            PinCodeInputMode.APPLY -> {
                if (presenter.isNeedToShowBiometryInput() && !isBiometricPromptShown) {
                    showBiometricPrompt(true)
                    isBiometricPromptShown = true
                }
                binding.vgBack.visibility = View.GONE
                binding.tvMessage.text = getString(R.string.pin_code_input_message_input_pin)
            }
            PinCodeInputMode.CHANGE -> {
                binding.tvTitle.text = getString(R.string.pin_code_input_title_change_pin)
                binding.tvMessage.text = getString(R.string.pin_code_input_message_change_password)
            }
            PinCodeInputMode.DELETE -> {
                binding.tvTitle.text = getString(R.string.pin_code_input_title_input_pin)
                binding.tvMessage.text = getString(R.string.pin_code_input_message_input_pin)
            }
            else -> {}
        }
    }

    private fun setupListeners() {
        with(binding.vgBack) {
            setOnClickListener(
                PinCodeInputFragmentSetupListenersInlinedOnClickClosure(ViewCompatUtils.DEFAULT_DELAY_MS, this@PinCodeInputFragment)
            )
        }

        binding.vPinCode.setListener { keyboardItem ->
            when (keyboardItem) {
                // The digit sent is the enum ordinal, so SEVEN becomes "7"; this holds only while
                // ZERO to NINE are the first ten entries, in order.
                KeyboardItem.ZERO,
                KeyboardItem.ONE,
                KeyboardItem.TWO,
                KeyboardItem.THREE,
                KeyboardItem.FOUR,
                KeyboardItem.FIVE,
                KeyboardItem.SIX,
                KeyboardItem.SEVEN,
                KeyboardItem.EIGHT,
                KeyboardItem.NINE -> presenter.onNumberClick(keyboardItem.ordinal.toString())
                KeyboardItem.BACKSPACE -> presenter.onBackSpaceClick()
                // The activity's presenter is stopped before this presenter handles the forgot-PIN
                // flow.
                KeyboardItem.FORGOT_PIN -> {
                    (activity as? PinCodeActivity)?.stopPresenter()
                    presenter.processForgotPin(PinCodeCompleteState.FORGOT_PIN)
                }
                // The prompt appears when the presenter allows biometric input. Otherwise the
                // enrolment sheet is offered, unless adding biometric data is already pending.
                KeyboardItem.BIOMETRY -> {
                    if (presenter.isNeedToShowBiometryInput()) {
                        showBiometricPrompt(false)
                    } else {
                        if (!presenter.needAddBiometricData) {
                            showBiometricBottomSheet()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun setupBottomSheet() {
        // Prevents a second helper and a second set of listeners on the same sheet.
        if (bottomSheetHelper != null) return

        bottomSheetHelper = BiometricBottomSheetHelper().apply {
            init(
                binding.root.findViewById<ViewGroup>(R.id.vgBiometricSuggestion),
                binding.vBottomSheetOverlay,
                { isConfirmed ->
                    if (isConfirmed) {
                        when (presenter.biometricState) {
                            // Biometry is already enrolled, so the sheet closes and the prompt is
                            // shown with fromStart false, marking biometric data as pending.
                            BiometricState.ENABLED -> {
                                bottomSheetHelper?.close()
                                presenter.needAddBiometricData = true
                                showBiometricPrompt(false)
                            }
                            BiometricState.DISABLED -> {
                                val intent = BiometryHelper.getIntentForInitBiometry(false)
                                // If launching the settings intent throws any exception, a second
                                // intent from BiometryHelper is tried instead.
                                try {
                                    setupBiometryLauncher.launch(intent)
                                } catch (ex: Exception) {
                                    setupBiometryLauncher.launch(BiometryHelper.getIntentForInitBiometryAfterException())
                                }
                            }
                            BiometricState.UNAVAILABLE,
                            null -> bottomSheetHelper?.close()
                        }
                    } else {
                        // Declining outside APPLY, with nothing pending, ends the flow as a
                        // success without biometry.
                        bottomSheetHelper?.close()
                        if (!presenter.needAddBiometricData && presenter.currentState != PinCodeInputMode.APPLY) {
                            exitWithSuccess()
                        }
                    }
                }
            )
        }
    }

    /**
     * Builds a new prompt on each call, with callbacks on the main thread. fromStart tells the
     * no-biometrics error whether to simply turn biometry off or to send the user to enrolment.
     */
    private fun showBiometricPrompt(fromStart: Boolean) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.app_name))
            .setNegativeButtonText(getString(R.string.dialog_cancel))
            .build()

        val biometricPrompt = BiometricPrompt(
            this@PinCodeInputFragment,
            ContextCompat.getMainExecutor(requireContext()),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                        if (fromStart) {
                            presenter.setBiometryEnabled(false, false)
                        } else {
                            try {
                                setupBiometryLauncher.launch(BiometryHelper.getIntentForInitBiometry(true))
                            } catch (ex: Exception) {
                                setupBiometryLauncher.launch(BiometryHelper.getIntentForInitBiometryAfterException())
                            }
                        }
                    } else {
                        // Any other error, including a tap on the cancel button, turns biometry
                        // off only in SUBMIT; in other states it is ignored.
                        when (presenter.currentState) {
                            PinCodeInputMode.SUBMIT -> presenter.setBiometryEnabled(false, true)
                            else -> {}
                        }
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // In APPLY a success logs in when biometric input is allowed, and otherwise
                    // marks biometric data as pending. In SUBMIT it enables biometry and clears
                    // the pending flag.
                    when (presenter.currentState) {
                        PinCodeInputMode.APPLY -> {
                            if (presenter.isNeedToShowBiometryInput()) {
                                presenter.makeLogin()
                            } else {
                                presenter.needAddBiometricData = true
                            }
                        }
                        PinCodeInputMode.SUBMIT -> {
                            presenter.setBiometryEnabled(true, true)
                            presenter.needAddBiometricData = false
                        }
                        else -> {}
                    }
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    // A single failed match does not end the prompt; the presenter's answer
                    // decides whether the forgot-PIN key appears.
                    binding.vPinCode.isForgotPinVisible = presenter.biometricAuthenticationFailed()
                }
            })
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. The result code is ignored and the biometry state is read again
     * after settings closes.
     */
    private val setupBiometryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        context?.let {
            when (val biometricState = BiometryHelper.getBiometryState(it)) {
                BiometricState.ENABLED -> {
                    bottomSheetHelper?.closeWithPrompt()
                    showBiometricPrompt(true)
                }
                else -> {
                    presenter.biometricState = biometricState
                    // Without enrolled biometry, CREATE mode finishes with success, while other
                    // modes just close the sheet.
                    if (mode == PinCodeInputMode.CREATE) {
                        exitWithSuccess()
                    } else {
                        bottomSheetHelper?.close()
                    }
                }
            }
        }
    }

    override fun switchToLoading() {
        // Clears this fragment's delayed tasks, such as pauseInput's keypad re-enable.
        mainHandler.removeCallbacksAndMessages(null)

        binding.vPinCode.isInputAvailable = false
        binding.tvMessage.text = getString(R.string.pin_code_welcome)

        // Fades the dots from opaque to clear and back every second, with no end, until
        // onDestroyView cancels it.
        loadingAnimation = ObjectAnimator.ofFloat(
            binding.vPinLoad,
            View.ALPHA,
            1f, 0f
        ).apply {
            duration = 1000
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    override fun showNetworkDisableToast() {
        (activity as? PinCodeActivity)?.showNetworkDisableToast(view)
    }

    // region Captcha
    private val captchaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK result updates extraOptions; a missing extra becomes an empty
            // string, and other result codes leave the value unchanged.
            val options = result.data?.getStringExtra("EXTRA_OPTIONS").orEmpty()
            presenter.extraOptions = options
        }
    }

    override fun openCaptcha() {
        captchaLauncher.launch(CaptchaActivity.newIntent(requireContext()))
    }
    // endregion

    // region Failed to connect
    override fun openFailedToConnect(errorCode: Int) {
        // The host activity is asked to finish before FailedToConnectActivity starts, so the user
        // cannot return to this screen.
        activity?.finish()
        startActivity(FailedToConnectActivity.newIntent(requireContext(), errorCode))
    }
    // endregion

    companion object {
        private const val EXTRA_MODE = "PinCodeInputFragment.extra_mode"
        const val TAG = "PinCodeInputFragment"

        /**
         * Stores the mode under EXTRA_MODE, where the lazy mode property reads it; fragment
         * arguments are restored when the fragment is recreated.
         */
        fun newInstance(mode: PinCodeInputMode): PinCodeInputFragment {
            return PinCodeInputFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_MODE, mode)
                }
            }
        }
    }
}
