/*
 * Phone step of password recovery: the user types a phone number and taps Continue, which hands a
 * complete number to ChangePasswordInputPhonePresenter. The presenter answers through the View
 * callbacks. These open the SMS step, the birthday step, an incorrect-data bottom sheet or an
 * alert dialog, and switch between loading and main content through the ScreenState helpers. The
 * binding lives from onCreateView to onDestroyView. The presenter is built at the end of
 * onViewCreated and stopped in onDestroyView before the binding is dropped.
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
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ChangePasswordInputPhoneFragmentBinding
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetDialog
import biz.cylevik.winline.presentation.auth.registration2.view.InputPhoneView
import org.koin.android.ext.android.getKoin

class ChangePasswordInputPhoneFragment :
    BaseFragment(),
    ChangePasswordInputPhonePresenter.View,
    ScreenState {
    /**
     * Non-null only from onCreateView until onDestroyView; mainView dereferences it with !!, so it
     * must not be read outside that window.
     */
    private var binding: ChangePasswordInputPhoneFragmentBinding? = null
    /**
     * Created in setupViews before setupListeners attaches its click listener. That order matters,
     * because setupListeners uses ?. and would attach nothing to a null sheet.
     */
    private var incorrectDataBottomSheet: ErrorBottomSheetDialog? = null
    /**
     * Assigned at the end of onViewCreated; onDestroyView calls stop on it, which relies on
     * onViewCreated having run.
     */
    private lateinit var presenter: ChangePasswordInputPhonePresenter

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override val isNeedOnResumeAction: Boolean
        get() = true
    override val needHideBottomNavigation: Boolean
        get() = true
    override val mainView: View
        get() = binding!!.vgContent

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            ChangePasswordInputPhoneFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())

        setupToolbar()
        setupViews()
        setupListeners()

        presenter = ChangePasswordInputPhonePresenter(getKoin(), view = this)
    }

    /**
     * The auth label opens registration and the back area pops the back stack; both go through
     * router, so taps do nothing while it is null.
     */
    private fun setupToolbar() = binding?.run {
        incRegToolbar.tvAuth.text = getString(R.string.new_auth_toolbar_registration)
        incRegToolbar.tvAuth.onClickDebounce {
            router?.openRegistration()
        }
        incRegToolbar.vgBack.onClickDebounce {
            router?.popBackStack()
        }
    }

    private fun setupViews() = binding?.run {
        btnContinue.setText(getString(R.string.registration_btn_continue_label))
        btnContinue.setBackgroundOrange(false)
        // Continue turns orange only while the number is full; the handler reads
        // inputPhone.isPhoneNumberFull rather than its argument.
        inputPhone.callback = object : InputPhoneView.Callback {
            override fun onInputChanged(isFullPhoneNumber: Boolean) {
                btnContinue.setBackgroundOrange(inputPhone.isPhoneNumberFull)
            }

            override fun updateProgressBar() {}
        }
        incorrectDataBottomSheet =
            ErrorBottomSheetDialog.newInstance(ErrorStyle.IncorrectPhoneData())
    }

    private fun setupListeners() = binding?.run {
        btnContinue.onClickDebounce {
            // A click with an incomplete number does nothing; otherwise the entered phone is sent
            // and the keyboard is hidden.
            if (inputPhone.isPhoneNumberFull) {
                presenter.sendPhone(inputPhone.getEnteredPhone())
                act?.let { DisplayUtils.hideKeyboard(it) }
            }
        }
        // Touches on the root and content containers hide the keyboard and return true, consuming
        // the event.
        root.setOnTouchListener { v, event ->
            DisplayUtils.hideKeyboard(v, true)
            true
        }
        llContent.setOnTouchListener { v, event ->
            DisplayUtils.hideKeyboard(v, true)
            true
        }
        incorrectDataBottomSheet?.setClickListener(object :
            ErrorBottomSheetDialog.ClickListener {
            // Both buttons dismiss the sheet first; the first then opens registration and the
            // second opens the support screen.
            override fun actionForButton1() {
                incorrectDataBottomSheet?.dismiss()
                router?.openRegistration()
            }

            override fun actionForButton2() {
                incorrectDataBottomSheet?.dismiss()
                router?.openSupportScreen()
            }
        })
    }

    /**
     * Clears the typed phone before opening the SMS step with the number, the start time and null
     * as the last argument.
     */
    override fun showSmsScreen(phoneNumber: String, startTime: Long) {
        binding?.inputPhone?.phoneNumberClear()
        router?.openChangePasswordInputSms(phoneNumber, startTime, null)
    }

    override fun showBirthdayScreen(phoneNumber: String) {
        router?.openChangePasswordInputDate(phoneNumber)
    }

    /**
     * Shows the sheet under TAG in the child fragment manager; after onDestroyView nulls the
     * sheet, nothing is shown.
     */
    override fun showError() {
        incorrectDataBottomSheet?.show(childFragmentManager, TAG)
    }

    /**
     * Shows the main content with false passed to switchToMain and hides the keyboard. It then
     * opens a dialog with only an OK button, kept in the inherited dialogs list.
     */
    override fun showValidateUserDataError(title: Int, message: Int) {
        switchToMain(false)
        activity?.let { DisplayUtils.hideKeyboard(it) }
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        )
    }

    override fun showDefaultError() {
        activity?.let { DisplayUtils.hideKeyboard(it) }
        switchToMain(false)
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    override fun reloadAction() {
    }

    /**
     * Dismisses and releases the sheet, clears the custom views and stops the presenter. The
     * binding is nulled last because the clear calls reach the views through it.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        incorrectDataBottomSheet?.dismiss()
        incorrectDataBottomSheet?.clear()
        incorrectDataBottomSheet = null

        binding?.inputPhone?.clear()
        binding?.btnContinue?.clear()

        presenter.stop()
        binding = null
    }

    companion object {
        const val TAG = "ChangePasswordInputPhoneFragmentTag"
        fun newInstance(): ChangePasswordInputPhoneFragment =
            ChangePasswordInputPhoneFragment()
    }
}
