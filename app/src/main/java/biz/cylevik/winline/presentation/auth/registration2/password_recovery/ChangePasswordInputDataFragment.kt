/*
 * Runs a password recovery flow inside one layout: a phone step, a birthday step the presenter can
 * request, and an SMS code step. Each step is shown by toggling view visibility and setting
 * screenType. The presenter is built at the end of onViewCreated and calls back through the View
 * methods to move between steps, report errors or open the change-password screen. screenType is
 * shared between the step setup methods and onBackClick, which sends any later step back to the
 * phone step. The binding lives from onCreateView to onDestroyView, where views are cleared and
 * the presenter stopped before the binding is nulled.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.gone
import biz.cylevik.base.extension.visible
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ChangePasswordInputDataFragmentBinding
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetDialog
import biz.cylevik.winline.presentation.auth.registration2.view.InputSmsCodeView
import biz.cylevik.winline.presentation.auth.registration2.view.ResendSmsView
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.koin.android.ext.android.getKoin

class ChangePasswordInputDataFragment : BaseFragment(),
    ChangePasswordInputDataPresenter.View, ScreenState {

    /**
     * Non-null asserted, so reading this before onCreateView or after onDestroyView throws
     * NullPointerException.
     */
    override val mainView: View
        get() = binding!!.vgContent

    override val isNeedOnResumeAction: Boolean = true
    override val needHideBottomNavigation: Boolean = true
    override val enableBackNavigation: Boolean = true

    /**
     * Set in onCreateView and nulled in onDestroyView; most methods go through binding?.let, so
     * presenter callbacks that arrive after the view is gone do nothing.
     */
    private var binding: ChangePasswordInputDataFragmentBinding? = null

    /**
     * Assigned at the end of onViewCreated; onDestroyView calls stop() on it without a check, so
     * it must be assigned by then.
     */
    internal lateinit var presenter: ChangePasswordInputDataPresenter

    override var tvErrorMessage: TextView? = null

    /**
     * Records the visible step; setupViewsPhone, setupViewsDate and setupViewsSms each set it, and
     * onBackClick reads it.
     */
    internal var screenType: ScreenType = ScreenType.PHONE
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChangePasswordInputDataFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prepared before the presenter is constructed below, so any switchToLoad or switchToMain
        // it triggers finds these views in place.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())

        setupToolbar()
        setupViewsPhone()

        setupViewsCallback()

        // Created last, after every listener is wired; those listeners read presenter only when
        // the user acts, by which time it is assigned.
        presenter = ChangePasswordInputDataPresenter(getKoin(), view = this)
    }

    private fun setupViewsCallback() {
        val viewBinding = binding
        viewBinding ?: return

        viewBinding.inputPhone.callback = ChangePasswordInputDataFragmentSetupViewsCallbackClosure1x1(viewBinding)

        // Each date change hides the old date error, and the continue button turns orange only
        // while isCorrectDate() holds.
        viewBinding.inputDateView.callback {
            viewBinding.tvErrorDate.gone()
            viewBinding.btnContinue.setBackgroundOrange(viewBinding.inputDateView.isCorrectDate())
        }

        viewBinding.inputSmsCodeView.setupCells(
            InputSmsCodeView.Type.PASSWORD_RECOVERY,
            false
        )

        viewBinding.inputSmsCodeView.setCallback(ChangePasswordInputDataFragmentSetupViewsCallbackClosure1x3(viewBinding, this))

        viewBinding.resendSmsView.setCallback(object : ResendSmsView.Callback {
            override fun onClick() {
                // The phone view is hidden on the SMS step but keeps its value, so the resend
                // request reuses the number entered earlier. If act is null, only the keyboard
                // hiding is skipped.
                presenter.resendCode(viewBinding.inputPhone.getEnteredPhone())
                DisplayUtils.hideKeyboard(act ?: return)
            }
        })

        viewBinding.btnContinue
            .setOnClickListener(
                ChangePasswordInputDataFragmentSetupViewsCallbackLambdaInlinedOnClickDebounceDefaultClosure2x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this,
                    viewBinding
                )
            )

        setupListeners()
    }

    private fun setupToolbar() {
        val b = binding
        if (b != null) {
            b.incRegToolbar.tvAuth.text = getString(R.string.new_auth_toolbar_registration)
            b.incRegToolbar.tvAuth.setOnClickListener(
                ChangePasswordInputDataFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure5x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this
                )
            )
            b.incRegToolbar.vgBack.setOnClickListener(
                ChangePasswordInputDataFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure5x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this
                )
            )
        }
    }

    /**
     * Also used by onBackClick to reset the flow. The date view is cleared, so the birthday step
     * starts empty next time, while the phone input keeps its text and the button colour reflects
     * isPhoneNumberFull.
     */
    internal fun setupViewsPhone() {
        binding?.let { b ->
            screenType = ScreenType.PHONE

            b.tvTitlePhone.visible()
            b.tvDescriptionPhone.visible()
            b.btnContinue.visible()

            b.resendSmsView.gone()
            b.inputSmsCodeView.gone()

            b.tvDescriptionPhone.text = getString(R.string.registration_phone_hint)
            b.btnContinue.setText(getString(R.string.registration_btn_continue_label))

            b.btnContinue.setBackgroundOrange(b.inputPhone.isPhoneNumberFull)

            b.inputPhone.visible()

            b.inputDateView.gone()
            b.inputDateView.setClearView()
        }
    }

    /**
     * The title stays visible from the phone step; the button starts grey and only the date
     * callback can make it orange.
     */
    private fun setupViewsDate() {
        screenType = ScreenType.DATE
        binding?.let { b ->
            b.tvDescriptionPhone.text = getString(R.string.change_password_input_date_hint)

            b.tvErrorDate.gone()
            b.inputPhone.gone()

            b.btnContinue.setText(getString(R.string.registration_btn_continue_label))
            b.btnContinue.setBackgroundOrange(false)

            b.inputDateView.visible()
            b.inputDateView.colorStatus(false)
            b.inputDateView.setDateHint(getString(R.string.change_password_date_hint))
        }
    }

    /**
     * All phone and date inputs and the continue button are hidden. The countdown is started from
     * startTime only when the resend view is not READY; in READY the resend action stays
     * available.
     */
    override fun setupViewsSms(phoneNumber: String, startTime: Long) {
        screenType = ScreenType.SMS
        binding?.let { b ->
            b.tvTitlePhone.gone()
            b.tvDescriptionPhone.gone()
            b.inputDateView.gone()
            b.inputPhone.gone()
            b.btnContinue.gone()

            b.resendSmsView.visible()
            b.inputSmsCodeView.visible()

            if (b.resendSmsView.state != ResendSmsView.State.READY) {
                b.resendSmsView.startResendTimer(startTime)
            }

            b.inputSmsCodeView.setupView(
                phoneNumber,
                InputSmsCodeView.Type.PASSWORD_RECOVERY
            )
            b.inputSmsCodeView.setDefaultAndFocus()
        }
    }

    /**
     * true maps to WAIT and false maps to READY.
     */
    override fun setSmsState(isWait: Boolean) {
        binding?.let { b ->
            val state = if (isWait) ResendSmsView.State.WAIT else ResendSmsView.State.READY
            b.resendSmsView.changeState(state)
        }
    }

    private fun setupListeners() {
        binding?.let { b ->
            b.root.setOnTouchListener { v, _ ->
                DisplayUtils.hideKeyboard(v, true)
                true
            }
            b.llContent.setOnTouchListener { v, _ ->
                DisplayUtils.hideKeyboard(v, true)
                true
            }
        }
    }

    /**
     * Returns to the content view before hiding the keyboard and asking the hosting MainActivity
     * to show its network toast.
     */
    override fun showDisconnectError() {
        switchToMain(false)
        activity?.let { DisplayUtils.hideKeyboard(it) }
        (activity as MainActivity).showNetworkDisableToast(null)
    }

    override fun setupSmsScreenAfterPhone(phoneNumber: String, startTime: Long) {
        setupViewsSms(phoneNumber, startTime)
    }

    override fun showBirthdayScreen(phoneNumber: String) {
        setupViewsDate()
    }

    /**
     * Hands the phone number to the presenter instead of switching views here.
     */
    internal fun setupSmsScreenAfterDate(phoneNumber: String) {
        presenter.setupSmsScreenAfterDate(phoneNumber)
    }

    override fun showError() {
        val fragment =
            childFragmentManager.findFragmentByTag("ErrorBottomSheetDialog")

        // return@run leaves only the run block, so after an existing dialog with this tag is
        // dismissed, a new dialog is still created and shown below.
        run {
            if (fragment !== null) {
                val dialog = fragment as? ErrorBottomSheetDialog
                dialog?.dismiss()
                return@run
            }
        }

        val errorBottomSheetDialog =
            ErrorBottomSheetDialog.newInstance(ErrorStyle.IncorrectPhoneData())

        errorBottomSheetDialog.setDestroyListener(ChangePasswordInputDataFragmentShowErrorClosure2(errorBottomSheetDialog))
        errorBottomSheetDialog.setClickListener(ChangePasswordInputDataFragmentShowErrorClosure3(errorBottomSheetDialog, this))

        runAction {
            errorBottomSheetDialog
                .show(
                    childFragmentManager,
                    TAG
                )

        }
    }

    /**
     * Dismisses every ErrorBottomSheetDialog among the child fragments, whatever its tag; called
     * from onDestroyView.
     */
    private fun clearErrorBottomSheet() {
        val fragments = childFragmentManager.fragments

        fragments.forEach {
            val dialog = it as? ErrorBottomSheetDialog
            dialog?.dismiss()
        }
    }

    override fun showError(title: Int, message: Int) {
        // Skips the dialog when the view is already destroyed, since requireContext and
        // switchToMain need a live fragment view.
        if (view == null) return
        switchToMain(false)
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showDefaultError() {
        activity?.let { DisplayUtils.hideKeyboard(it) }
        switchToMain(false)
    }

    override fun reloadAction() {
        switchToMain()
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    override fun setErrorInputStateSms() {
        binding?.inputSmsCodeView?.setError(InputSmsCodeView.VerificationError.WRONG_CODE)
    }

    override fun startResendTimer() {
        // Passes a fixed argument of 60, whereas setupViewsSms passes the presenter's startTime.
        binding?.resendSmsView?.startResendTimer(60)
    }

    override fun openChangePass(login: String, smsCode: Int, phone: Long, birthday: Double) {
        // This screen is popped first, and then the change-password screen is opened with the
        // collected login, code, phone and birthday.
        router?.popBackStack()
        router?.openChangePassword(login, smsCode, phone, birthday)
    }

    /**
     * From the date or SMS step, back returns to the phone step and returns true to consume the
     * event; for example, back on the SMS step skips the date step. Only on the phone step is the
     * base handling used.
     */
    override fun onBackClick(): Boolean {
        return if (screenType == ScreenType.PHONE) {
            super.onBackClick()
        } else {
            act?.let { DisplayUtils.hideKeyboard(it) }
            setupViewsPhone()
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The child views are cleared while the binding still exists; nulling it first would turn
        // these calls into no-ops.
        binding?.inputPhone?.clear()
        binding?.inputDateView?.clear()
        binding?.btnContinue?.clear()
        binding?.inputSmsCodeView?.clear()
        binding?.resendSmsView?.clear()

        clearErrorBottomSheet()

        presenter.stop()
        binding = null
    }

    companion object {
        const val TAG = "ChangePasswordInputDataFragment"
        fun newInstance() = ChangePasswordInputDataFragment()
    }

    /**
     * Declared in the order the steps can appear: PHONE, then DATE when the presenter asks for it,
     * then SMS.
     */
    enum class ScreenType {
        PHONE,
        DATE,
        SMS
    }
}
