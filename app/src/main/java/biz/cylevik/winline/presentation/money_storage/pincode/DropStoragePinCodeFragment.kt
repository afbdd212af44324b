/*
 * Runs a screen where the user types an SMS code shown against a phone number, sends it for
 * checking and can ask for a new code. The fragment is a passive view: it creates a presenter with
 * the Koin container and itself, starts it, and the presenter calls back into the View methods to
 * show the number, errors, popups, the resend timer and content. The screen starts in the loading
 * state and stays there until the presenter calls showContent. In onDestroyView the presenter is
 * stopped and both references are dropped, so later callbacks reach only null-safe calls that do
 * nothing.
 */
package biz.cylevik.winline.presentation.money_storage.pincode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorStatusType
import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError
import biz.cylevik.winline.databinding.FragmentDropStoragePinCodeBinding
import biz.cylevik.winline.presentation.auth.registration2.view.InputSmsCodeView
import biz.cylevik.winline.presentation.auth.registration2.view.ResendSmsView
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupTypes

class DropStoragePinCodeFragment:
    BaseFragment(),
    DropStoragePinCodePresenter.View,
    ScreenState {

    companion object {
        const val TAG = "DropStoragePinCodeFragmentTag"
        fun newInstance() = DropStoragePinCodeFragment()
    }

    private var binding: FragmentDropStoragePinCodeBinding? = null
    private var presenter: DropStoragePinCodePresenter? = null
    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null outside
     * that window.
     */
    override val mainView: View get() = requireNotNull(binding?.vgContent)
    override val isNeedOnResumeAction: Boolean = true
    override val needHideBottomNavigation: Boolean = true
    override val needCloseAfterDeAuth: Boolean get() = true
    override val needHideToolbarNavigationIcon: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDropStoragePinCodeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animator and the load and error views are set up before showLoading, which switches
        // to the load state.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupToolbar()
        setupListeners()
        showLoading()
        // The presenter is created last, so its callbacks find the binding and listeners already
        // in place.
        presenter = DropStoragePinCodePresenter(
            MetricHelper.getKoin(),
            this
        ).apply { start() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped and nulled before the binding, so any dialog or listener
        // callback that fires late hits null references and does nothing.
        presenter?.stop()
        presenter = null
        binding = null
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    private fun setupToolbar() {
        binding?.incToolbar?.run {
            tvToolbarTitle.visibility = View.GONE
        }
    }

    private fun setupListeners() {
        binding?.run {
            incToolbar.run {
                // The hidden title and the navigation icon both go back, and onClickDebounce drops
                // rapid repeated taps.
                tvToolbarTitle.onClickDebounce { onBackPressed() }
                ivToolbarNavigation.onClickDebounce { onBackPressed() }
            }
            btnContinue.run {
                setCallback(object : ResendSmsView.Callback {
                    override fun onClick() {
                        // btnContinue is a ResendSmsView; its click asks the presenter for a new
                        // code and hides the keyboard.
                        presenter?.resendCode()
                        act?.hideKeyboard()
                    }
                })
            }
        }
    }

    /* DropStoragePinCodePresenter.View */
    override fun showPhoneNumber(phoneNumber: String) {
        // The input view calls sendCode with the typed code, which goes straight to the presenter
        // for checking.
        binding?.vInputSms?.bind(phoneNumber, InputSmsCodeView.Type.STORAGE_PIN_CODE,
            object : InputSmsCodeView.Callback {
                override fun sendCode(code: String) {
                    presenter?.checkSentSmsCode(code)
                }
            }
        )
    }

    override fun showMoneyStoragePopup(type: MoneyStoragePopupTypes) {
        // The resend button is hidden once a result popup is shown.
        binding?.btnContinue?.visibility = View.GONE
        (getActivity() as MainActivity?)?.showMoneyStoragePopup(type, null)
    }

    override fun showTryLater(errorCode: Int) {
        (getActivity() as MainActivity?)?.showStepError(errorCode)
    }

    override fun setErrorInputState(error: InputSmsCodeView.VerificationError) {
        binding?.vInputSms?.setError(error)
    }

    override fun setErrorRequestState(error: MoneyStorageStatusError?) {
        // If the error is null or has no text, a generic unknown-error message is used. On OK,
        // only a WRONG_TIME status closes the screen; other errors leave the user here to try
        // again.
        dialogs += AlertDialog.Builder(requireContext())
            .setTitle(R.string.tournament_change_avatar_error_dialog_title)
            .setMessage(error?.getErrorText() ?: getString(R.string.storage_sms_code_error_unknown))
            .setPositiveButton(R.string.tournament_change_avatar_error_dialog_ok) { _, _ ->
                if (error?.status == ErrorStatusType.WRONG_TIME)
                    closeScreen()
            }
            .show()
    }

    override fun showSmsCodeExpiredError() {
        dialogs += AlertDialog.Builder(requireContext())
            .setTitle(R.string.tournament_change_avatar_error_dialog_title)
            .setMessage(R.string.storage_request_new_sms_code)
            .setNegativeButton(
                R.string.cancel) { _, _ ->
                binding?.vInputSms?.setDefaultAndClear()
            }
            .setPositiveButton(
                R.string.request) { _, _ ->
                binding?.vInputSms?.setDefaultAndFocus()
                // The input is reset and focused first, and then a new code is requested.
                presenter?.resendCode()
            }
            .setOnDismissListener {
                // This listener also runs after either button dismisses the dialog, so the input
                // ends up cleared on every path, even after Request has focused it.
                binding?.vInputSms?.setDefaultAndClear()
            }
            .show()
    }

    override fun startResendTimer() { binding?.btnContinue?.startResendTimer(60L) }

    /* ScreenState */
    override fun reloadAction() {}
    override fun showLoading() = switchToLoad()
    override fun showContent() = switchToMain()
    /**
     * If the router is null, nothing happens.
     */
    override fun closeScreen() { router?.popBackStack() }
    /* EOF ScreenState */
}
