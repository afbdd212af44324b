package biz.cylevik.winline.presentation.auth.registration2.sms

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
import biz.cylevik.winline.databinding.RegistrationSmsFragmentBinding
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetDialog
import biz.cylevik.winline.presentation.auth.registration2.view.InputSmsCodeView
import biz.cylevik.winline.presentation.auth.registration2.view.ResendSmsView
import org.koin.android.ext.android.getKoin

/**
 * SMS step of the new registration: the code entered here registers the account
 * (RegistrationSmsPresenter.register) and signs the user in.
 */
class RegistrationSmsFragment : BaseFragment(), RegistrationSmsPresenter.View, ScreenState {

    companion object {
        const val TAG = "RegistrationSmsFragment"

        private const val PHONE_NUMBER = "$TAG.PHONE_NUMBER"
        private const val PASSWORD = "$TAG.PASSWORD"
        private const val PROMO_CODE = "$TAG.PROMO_CODE"
        private const val START_TIME = "$TAG.START_TIME"

        /** Same key the attribution code stores the campaign link under. */
        private const val UTM_KEY = "AnalyticsUtils.SHARED_PREFS_UTM_KEY"

        fun newInstance(
            phoneNumber: String,
            password: String,
            promoCode: String,
            startTime: Long
        ) = RegistrationSmsFragment().apply {
            arguments = Bundle().apply {
                putString(PHONE_NUMBER, phoneNumber)
                putString(PASSWORD, password)
                putString(PROMO_CODE, promoCode)
                putLong(START_TIME, startTime)
            }
        }
    }

    private val phoneNumber by lazy { arguments?.getString(PHONE_NUMBER).orEmpty() }
    private val password by lazy { arguments?.getString(PASSWORD).orEmpty() }
    private val promoCode by lazy { arguments?.getString(PROMO_CODE).orEmpty() }
    private val startTime by lazy { arguments?.getLong(START_TIME) ?: 0L }

    private var binding: RegistrationSmsFragmentBinding? = null
    private lateinit var presenter: RegistrationSmsPresenter

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    override val isNeedOnResumeAction: Boolean = true
    override val needHideBottomNavigation: Boolean = true
    override val needCloseAfterAuth: Boolean = true
    override val mainView: View get() = binding!!.vgContent

    override fun reloadAction() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RegistrationSmsFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        presenter = RegistrationSmsPresenter(getKoin(), view = this)
        setupToolbar()
        setupViews()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    private fun setupToolbar() = binding?.incRegToolbar?.run {
        vgBack.onClickDebounce { router?.popBackStack() }
        tvAuth.onClickDebounce { router?.openAuthScreen() }
    }

    private fun setupViews() = binding?.run {
        resendSmsView.startResendTimer(startTime)
        inputSmsCodeView.bind(phoneNumber, InputSmsCodeView.Type.REGISTRATION, object : InputSmsCodeView.Callback {
            override fun sendCode(code: String) {
                presenter.register(code, phoneNumber, password, promoCode, getUtm())
            }
        })
        resendSmsView.setCallback(object : ResendSmsView.Callback {
            override fun onClick() {
                presenter.resendCode(phoneNumber, getString(R.string.registration_russia))
                act?.hideKeyboard()
            }
        })
    }

    private fun getUtm(): String =
        SharedPreferencesManager.getPreferences(requireContext()).getString(UTM_KEY, null).orEmpty()

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        if (binding == null) return
        switchToMain()
    }

    override fun clearRegistrationSharedPrefs() {
        context?.let {
            SharedPreferencesManager.getPreferences(it).edit()
                .putString("RegistrationFragment.INPUT_DATA_KEY", "")
                .apply()
        }
    }

    override fun setSuccessInputState() {
        binding?.inputSmsCodeView?.clear()
    }

    override fun showConfirmationRequired() {
        if (binding == null) return
        val dialog = ErrorBottomSheetDialog.newInstance(errorStyle = ErrorStyle.ConfirmationRequired())
        runAction { dialog.show(childFragmentManager, "ErrorBottomSheetDialog") }
    }

    override fun closeScreen() {
        router?.popBackStack()
    }

    override fun showError(text: String) {
        if (binding == null) return
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setMessage(text)
                .setPositiveButton(R.string.dialog_ok, null)
                .show()
        )
    }

    override fun showSmsCodeError() {
        binding?.inputSmsCodeView?.setError(InputSmsCodeView.VerificationError.WRONG_CODE)
    }

    override fun startResendTimer() {
        binding?.resendSmsView?.startResendTimer(60)
    }

    override fun showNetworkError() {
        if (binding == null) return
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_title)
                .setMessage(R.string.data_request_error_message)
                .setNegativeButton(android.R.string.ok, null)
                .show()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.inputSmsCodeView?.clear()
        binding?.resendSmsView?.clear()
        presenter.stop()
        binding = null
    }
}
