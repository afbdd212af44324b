/*
 * Runs the SMS-code step of identification: the fragment only draws the screen and passes user
 * actions to InputCupisSmsmPresenter, which does the work. onViewCreated logs an open event,
 * prepares the load/error views and toolbar, shows loading, then builds the presenter with this
 * fragment as its view and starts it. The presenter then calls back into showPhoneNumber,
 * showContent, startResendTimer, setErrorInputState and the navigation methods. A code typed into
 * vInputSms goes to presenter.sendSmsCode, and the resend button goes to presenter.resendCode.
 * onDestroyView stops the presenter before it clears the views and drops the binding.
 */
package biz.cylevik.winline.presentation.auth.identification.cupis_sms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.TextView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.databinding.InputCupisSmsFragmentBinding
import biz.cylevik.winline.presentation.auth.registration2.view.InputSmsCodeView
import biz.cylevik.winline.presentation.auth.registration2.view.ResendSmsView
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen
import org.koin.android.ext.android.getKoin

class InputCupisSmsFragment : BaseFragment(), InputCupisSmsmPresenter.View, ScreenState {

    /**
     * Non-null only between onCreateView and onDestroyView. mainView and onCreateView use !! on
     * it, so reading them outside that window throws.
     */
    private var binding: InputCupisSmsFragmentBinding? = null
    private lateinit var presenter: InputCupisSmsmPresenter

    override val needHideBottomNavigation: Boolean
        get() = true

    override val needCloseAfterDeAuth: Boolean
        get() = true

    override val isNeedOnResumeAction: Boolean
        get() = true

    override var tvErrorMessage: TextView? = null

    override val mainView: View
        get() = binding!!.vgContent

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = InputCupisSmsFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value comes from newInstance. When it is absent, the analytics source falls back to
        // "other"; requireArguments itself throws if the fragment has no arguments bundle at all.
        val navigateFrom = requireArguments().getString(NAVIGATE_FROM)
        AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_sms_open", mapOf("show_source" to (navigateFrom ?: "other")))

        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupToolbar()
        showLoading()
        // The listeners read the lateinit presenter only when clicked, so they can be attached
        // before the assignment below.
        setupListeners()
        presenter =
                InputCupisSmsmPresenter(
                        getKoin(),
                        view = this
                )
        presenter.start()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    private fun setupToolbar() {
        with(binding?.incRegToolbar ?: return) {
            tvAuth.visibility = View.GONE
            // Ignores repeated taps until delayMs has passed
            vgBack.setOnClickListener(object : View.OnClickListener {
                private val delayMs = DEFAULT_DELAY_MS
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_sms_goback")
                        // router is nullable, so with no router attached a tap only sends the
                        // analytics event.
                        router?.popBackStack()
                        // The flag is reset through the clicked view's message queue after
                        // DEFAULT_DELAY_MS, so a quick double tap pops the back stack once.
                        view.postDelayed(Runnable { notClicked = true }, delayMs)
                    }
                }
            })
        }
    }

    private fun setupListeners() {
        binding?.run {
            btnContinue.callback = object : ResendSmsView.Callback {
                override fun onClick() {
                    AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_sms_request")
                    presenter.resendCode()
                    // Hides the keyboard after each resend request so the timer on the button
                    // stays visible.
                    act?.hideKeyboard()
                }
            }
        }
    }

    override fun showPhoneNumber(phoneNumber: String) {
        binding?.run {
            // The phone number is shown in the input view, and each finished code is forwarded
            // unchanged to the presenter for checking.
            vInputSms.bind(
                    phoneNumber, InputSmsCodeView.Type.TSUPIS, object : InputSmsCodeView.Callback {
                override fun sendCode(code: String) {
                    AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_sms_input_finish")
                    presenter.sendSmsCode(code)
                }
            }
            )
        }
    }

    override fun showNextScreen() {
        AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_sms_input_success")
        // Passes the identification-way screen, with source AUTO, as the block to clearBackStack,
        // so Back no longer leads to this SMS step.
        router?.clearBackStack { router?.openChooseIdentificationWay(IdentSourceScreen.AUTO.source) }
    }

    override fun showNextScreen2(state: Int) {
        // The state from the presenter goes straight to openIdentificationByState. Unlike
        // showNextScreen, this path sends no success event.
        router?.clearBackStack { router?.openIdentificationByState(state, false, navigateFrom = IdentSourceScreen.AUTO) }
    }

    /**
     * The cast yields null when the fragment is detached, which skips the call. A host activity
     * that is not a MainActivity makes the cast throw.
     */
    override fun showTryLater(errorCode: Int) {
        (activity as MainActivity?)?.showStepError(errorCode)
    }

    override fun setErrorInputState(error: InputSmsCodeView.VerificationError) {
        AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_sms_input_error")
        binding?.vInputSms?.setError(error)
    }

    override fun startResendTimer(resendRegSmsTime: Long) {
        binding?.btnContinue?.startResendTimer(resendRegSmsTime)
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    override fun closeScreen() {
        onBackPressed()
    }

    override fun reloadAction() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped first. Any later view call goes through binding?. and does
        // nothing once binding is null.
        presenter.stop()
        binding?.btnContinue?.clear()
        binding?.vInputSms?.clear()
        binding = null
    }

    companion object {
        const val TAG = "InputCupisSmsFragmentTag"
        private const val NAVIGATE_FROM = "biz.cylevik.winline.args.NAVIGATE_FROM"

        /**
         * This is the only shown way to set NAVIGATE_FROM, which onViewCreated reads for the open
         * event.
         */
        fun newInstance(navigateFrom: String) = InputCupisSmsFragment().apply {
            arguments = Bundle().apply { putString(NAVIGATE_FROM, navigateFrom) }
        }
    }
}
