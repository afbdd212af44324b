/*
 * Lets the user set a new password after phone-based recovery. Two password inputs are checked as
 * they are typed, and the save button's highlight tracks whether both are valid. On save, the two
 * entries are compared, the login, SMS code, phone and birthday stored by newInstance are read
 * back, a loading state is shown and the presenter is asked to change the password. The presenter
 * answers through the View callbacks below. The presenter lives from onViewCreated to
 * onDestroyView, and the binding is nulled after that so the binding-based helpers do nothing.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ChangePasswordFragmentBinding
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.presentation.auth.registration2.view.InputPasswordView
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.koin.android.ext.android.getKoin

class ChangePasswordFragment : BaseFragment(), ChangePasswordPresenter.View, ScreenState {

    /**
     * Set in onViewCreated, so reloadAction and onDestroyView must not run before it.
     */
    private lateinit var presenter: ChangePasswordPresenter
    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    /**
     * Uses binding!!, so it may only be read while the view exists, between onCreateView and
     * onDestroyView.
     */
    override val mainView: View get() = binding!!.vgContent

    override val isNeedOnResumeAction: Boolean = true

    override val needHideBottomNavigation: Boolean = true

    private var binding: ChangePasswordFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChangePasswordFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        (this as ScreenState).addLoadAndErrorViews(requireContext())
        setupToolbar()
        setupViews()
        setupListeners()
        // The presenter is created and started last, after the load and error views, toolbar,
        // inputs and listeners are ready for its callbacks.
        presenter = ChangePasswordPresenter(getKoin(), view = this)
        presenter.start()
    }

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
        btnSave.setText(getString(R.string.registration_btn_save_label))
        // Starts without the orange background; each input callback recomputes it as the AND of
        // both fields' isPasswordCorrect and hides the mismatch error on any edit.
        btnSave.setBackgroundOrange(false)
        confirmPassword.setHint(getString(R.string.change_password_hint))
        createPassword.setCallback(object : InputPasswordView.Callback {
            override fun onInputChanged() {
                btnSave.setBackgroundOrange(createPassword.isPasswordCorrect() && confirmPassword.isPasswordCorrect())
                tvErrorCheckPassword.visibility = View.GONE
            }

            override fun updateProgressBar() {
            }
        })
        confirmPassword.setCallback(object : InputPasswordView.Callback {
            override fun onInputChanged() {
                btnSave.setBackgroundOrange(createPassword.isPasswordCorrect() && confirmPassword.isPasswordCorrect())
                tvErrorCheckPassword.visibility = View.GONE
            }

            override fun updateProgressBar() {
            }
        })
    }

    private fun setupListeners() = binding?.run {
        btnSave.onClickDebounce {
            // The highlight only changes the background, so this check is what actually stops a
            // save with an invalid field.
            if (createPassword.isPasswordCorrect() && confirmPassword.isPasswordCorrect()) {
                act?.hideKeyboard()
                checkPassword()
            }
        }
        // Returning true consumes the touch after hiding the keyboard, for both the root and the
        // content container.
        root.setOnTouchListener { view, _ ->
            view.hideKeyboard(true)
            true
        }
        llContent.setOnTouchListener { view, _ ->
            view.hideKeyboard(true)
            true
        }
    }

    fun checkPassword() = binding?.run {
        // Two valid but different entries, such as abc1 and abc2, only show tvErrorCheckPassword,
        // and no request is sent.
        if (createPassword.getPassword() != confirmPassword.getPassword()) {
            tvErrorCheckPassword.visibility = View.VISIBLE
            return@run
        }
        val args = this@ChangePasswordFragment.arguments
        // Without arguments nothing happens and no loading state is shown. Missing keys read as 0,
        // 0L and 0.0, and a missing login becomes an empty string.
        if (args != null) {
            val smsCode = args.getInt(SMS_CODE)
            val phoneNumber = args.getLong(PHONE_NUMBER)
            val birthday = args.getDouble(BIRTHDAY)
            val login = args.getString(LOGIN) ?: ""
            // The loading state shown here is undone by switchToMain in showError and
            // showDefaultError.
            switchToLoad(false)
            presenter.changePassword(smsCode, createPassword.getPassword(), phoneNumber, birthday, login)
        }
    }

    /**
     * Both popup and navigation calls are skipped if the host is not MainActivity; only the
     * keyboard is hidden then.
     */
    override fun closeChangePassScreen() {
        act?.hideKeyboard()
        (activity as? MainActivity)?.showChangePassSuccessPopup()
        (activity as? MainActivity)?.showMainScreen()
    }

    override fun showDefaultError(e: DefaultError) {
        switchToMain(false)
    }

    override fun makeLogin(login: String, password: String) {
        (activity as? MainActivity)?.makeLogin(login, password, AuthType.LOGIN)
    }

    override fun showError(@StringRes title: Int, @StringRes message: Int) {
        // Skips the dialog once the fragment has no view, for example when a presenter callback
        // arrives after onDestroyView.
        if (view == null) {
            return
        }
        switchToMain(false)
        AlertDialog
            .Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Restarting the presenter is the retry action for the error view added by
     * addLoadAndErrorViews.
     */
    override fun reloadAction() {
        presenter.stop()
        presenter.start()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        // The inputs are cleared before the binding is dropped; afterwards every binding?.run
        // helper becomes a no-op.
        binding?.createPassword?.clear()
        binding?.confirmPassword?.clear()
        binding = null
    }

    companion object {

        const val TAG = "ChangePasswordFragmentTag"

        /**
         * Argument keys are prefixed with TAG; newInstance writes them and checkPassword reads
         * them.
         */
        private const val LOGIN = "${TAG}.LOGIN"
        private const val SMS_CODE = "${TAG}.SMS_CODE"
        private const val PHONE_NUMBER = "${TAG}.PHONE_NUMBER"
        private const val BIRTHDAY = "${TAG}.BIRTHDAY"

        /**
         * The birthday is passed as a Double and read back with getDouble, so the types here must
         * match those in checkPassword.
         */
        fun newInstance(login: String, smsCode: Int, phone: Long, birthday: Double): ChangePasswordFragment {
            val fragment = ChangePasswordFragment()
            val args = Bundle()
            args.putString(LOGIN, login)
            args.putInt(SMS_CODE, smsCode)
            args.putLong(PHONE_NUMBER, phone)
            args.putDouble(BIRTHDAY, birthday)
            fragment.arguments = args
            return fragment
        }
    }
}
