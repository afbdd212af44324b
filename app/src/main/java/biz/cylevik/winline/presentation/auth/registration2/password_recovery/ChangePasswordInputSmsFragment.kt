/*
 * Fragment for the SMS-code step of password recovery. It receives a phone number, a resend-timer
 * start value and an optional birthday through its arguments. It passes entered codes and resend
 * taps to ChangePasswordInputSmsPresenter and reacts to that presenter's callbacks with error
 * states, dialogs, the resend timer and navigation to the change-password screen. Loading and
 * content switching go through the ScreenState cross-fade helpers. The presenter is created at the
 * end of onViewCreated and stopped in onDestroyView before the binding is released.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ChangePasswordInputSmsFragmentBinding
import biz.cylevik.winline.presentation.auth.registration2.view.InputSmsCodeView
import biz.cylevik.winline.presentation.auth.registration2.view.ResendSmsView
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import java.time.LocalDate
import org.koin.android.ext.android.getKoin

class ChangePasswordInputSmsFragment : BaseFragment(),
    ChangePasswordInputSmsPresenter.View, ScreenState {

    companion object {

        const val TAG = "ChangePasswordInputSmsFragmentTag"

        private const val PHONE_NUMBER = "${TAG}.PHONE_NUMBER"
        private const val START_TIME = "${TAG}.START_TIME"
        private const val BIRTHDAY = "${TAG}.BIRTHDAY"


        /**
         * Packs the arguments that the lazy properties below read back, so the fragment must be
         * built through this factory for them to be present.
         */
        fun newInstance(phoneNumber: String, startTime: Long,
                        birthday: LocalDate?): ChangePasswordInputSmsFragment {

            val fragment = ChangePasswordInputSmsFragment()
            fragment.arguments = Bundle().apply {
                putString(PHONE_NUMBER, phoneNumber)
                putLong(START_TIME, startTime)
                // A null birthday is stored as an empty string, and readers turn that back into
                // null; otherwise the ISO text from LocalDate.toString is stored, which
                // LocalDate.parse reads back.
                putString(BIRTHDAY, birthday?.toString() ?: "")
            }
            return fragment
        }
    }

    /**
     * This throws if it is read before onCreateView or after onDestroyView has cleared the
     * binding.
     */
    override val mainView: View get() = binding!!.vgContent

    override var tvErrorMessage: TextView? = null

    override val isNeedOnResumeAction: Boolean = true

    private val phoneNumber by lazy { arguments?.getString(PHONE_NUMBER).orEmpty() }
    /**
     * Bundle.getLong already gives 0 for a missing key, so the fallback only matters when
     * arguments is null.
     */
    private val startTime by lazy { arguments?.getLong(START_TIME) ?: 0L }
    private val birthday by lazy { arguments?.getString(BIRTHDAY).orEmpty() }

    private var binding: ChangePasswordInputSmsFragmentBinding? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override val needHideBottomNavigation: Boolean = true
    private lateinit var presenter: ChangePasswordInputSmsPresenter

    override fun reloadAction() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = ChangePasswordInputSmsFragmentBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupToolbar()
        setupViews()
        setupListeners()
        // This is created after the listeners are installed; their callbacks read the lateinit
        // presenter only when they fire.
        presenter = ChangePasswordInputSmsPresenter(getKoin(), view = this)
    }

    private fun setupToolbar() = binding?.incRegToolbar?.run {
        tvAuth.text = getString(R.string.new_auth_toolbar_registration)
        tvAuth.onClickDebounce {
            router?.openRegistration()
        }
        vgBack.onClickDebounce {
            router?.popBackStack()
        }
    }

    private fun setupViews() = binding?.run {
        resendSmsView.startResendTimer(startTime)
        inputSmsCodeView.bind(phoneNumber, InputSmsCodeView.Type.PASSWORD_RECOVERY,
            object : InputSmsCodeView.Callback {

            override fun sendCode(code: String) {
                // The birthday is parsed again from its stored string on each submitted code.
                presenter.checkSmsCode(code,
                    phoneNumber,
                    birthdayDate = if (birthday.isEmpty()) null else LocalDate.parse(birthday)
                )
            }
        })
    }

    override fun setErrorInputState() {
        // Marks the code input as wrong, so the user can retry without leaving the screen.
        binding?.inputSmsCodeView?.setError(InputSmsCodeView.VerificationError.WRONG_CODE)
    }

    override fun startResendTimer() {
        // Restarts the timer with a fixed 60 instead of the startTime that setupViews used.
        binding?.resendSmsView?.startResendTimer(60)
    }

    override fun showError(title: Int, message: Int) {
        // This skips the dialog when the view is already gone, because switchToMain and
        // requireContext need a live fragment.
        view ?: return
        switchToMain(animate = false)
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun openChangePass(login: String, smsCode: Int, phone: Long, birthday: Double) {
        // This screen is popped before the change-password screen opens, so the SMS step is not
        // left on the back stack beneath it.
        router?.popBackStack()
        router?.openChangePassword(login, smsCode, phone, birthday)
    }

    private fun setupListeners() = binding?.run {
        resendSmsView.setCallback(object : ResendSmsView.Callback {
            override fun onClick() {
                // A resend is only requested when a network is available; otherwise the offline
                // toast is shown and the loading view is dismissed.
                if (NetworkStateHelper.hasNetwork) {
                    presenter.resendCode(phoneNumber, if (birthday.isEmpty()) null else LocalDate.parse(birthday))
                } else {
                    showDisconnectError()
                }
                act?.also { it.hideKeyboard() }
            }
        })

    }

    private fun showDisconnectError() {
        switchToMain(animate = false)
        activity?.also { it.hideKeyboard() }
        (activity as MainActivity).showNetworkDisableToast(null)
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    /**
     * Both custom views are cleared and the presenter is stopped while the binding still exists;
     * nulling it last makes later mainView reads fail.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.inputSmsCodeView?.clear()
        binding?.resendSmsView?.clear()
        presenter.stop()
        binding = null
    }
}
