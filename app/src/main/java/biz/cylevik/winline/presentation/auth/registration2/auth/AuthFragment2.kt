/*
 * Runs the sign-in screen, where a user logs in with a phone number or a login plus a password.
 * The fragment inflates its binding, sets up the toolbar, tab styling and input listeners, then
 * hands control to AuthPresenter2, which calls back through the View methods to fill saved data,
 * switch between loading and content, and report results. The isPhoneMethodSelected flag is the
 * shared state that decides which input is visible, which one is validated, and which AuthType is
 * sent. A failed login is routed to a dialog chosen by the first matching AuthException flag.
 * Entered data is saved on stop, and the binding and presenter are released on view destruction.
 */
package biz.cylevik.winline.presentation.auth.registration2.auth

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.AuthException
import biz.cylevik.winline.databinding.DialogAuthIncorrectDataBinding
import biz.cylevik.winline.databinding.FragmentAuth2Binding
import biz.cylevik.winline.databinding.LayoutDialogTextBinding
import biz.cylevik.winline.domain.auth.AuthData
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.presentation.auth.AuthFragment
import biz.cylevik.winline.presentation.auth.registration2.view.InputLoginView
import biz.cylevik.winline.presentation.auth.registration2.view.InputPasswordView
import biz.cylevik.winline.presentation.auth.registration2.view.InputPhoneView
import biz.cylevik.winline.presentation.mainscreen.AfterAuthNavigator
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import org.koin.android.ext.android.getKoin

class AuthFragment2 : BaseFragment(), AuthPresenter2.View, ScreenState, AuthStatusListener {
    companion object {
        const val TAG = "AuthFragment2"
        private const val EXTRA_AUTH_DATA_KEY = "EXTRA_AUTH_DATA_KEY"
        private const val EXTRA_NAVIGATE_AFTER_AUTH_TO = "EXTRA_NAVIGATE_AFTER_AUTH_TO"

        /**
         * The target is stored as a Serializable and read back lazily by navigateTo; a null target
         * is stored as is and comes back as null.
         */
        fun newInstance(to: AfterAuthNavigator.NavigateTo?) = AuthFragment2().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_NAVIGATE_AFTER_AUTH_TO, to)
            }
        }

        fun ofAuthData(authData: AuthData) = AuthFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_AUTH_DATA_KEY, authData)
            }
        }
    }

    private var binding: FragmentAuth2Binding? = null

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override var tvErrorMessage: TextView? = null

    /**
     * Uses a non-null assertion, so reading it before onCreateView or after onDestroyView throws.
     */
    override val mainView: View
        get() = binding!!.vgContent

    private lateinit var presenter: AuthPresenter2

    /**
     * Safe cast: if the arguments are missing or hold another type under this key, the result is
     * null rather than an exception.
     */
    val navigateTo: AfterAuthNavigator.NavigateTo? by lazy {
        arguments?.getSerializable(EXTRA_NAVIGATE_AFTER_AUTH_TO) as? AfterAuthNavigator.NavigateTo
    }

    /**
     * Read once on first access. requireArguments throws if the fragment has no arguments bundle,
     * while a bundle without this key yields null.
     */
    private val inputAuthData: AuthData? by lazy {
        requireArguments().getParcelable(EXTRA_AUTH_DATA_KEY)
    }

    /**
     * Starts false so that the first selectAuthMethod(true) call in setupView is not skipped by
     * its early-return check.
     */
    private var isPhoneMethodSelected = false
    internal var loginErrorDialog: AlertDialog? = null

    /**
     * Constant overrides tell BaseFragment to run its resume action, allow back navigation, close
     * after auth and use this navigation bar colour.
     */
    override val isNeedOnResumeAction: Boolean = true
    override val enableBackNavigation: Boolean
        get() = true
    override val needCloseAfterAuth: Boolean
        get() = true
    override val navigationColorResId: Int?
        get() = R.color.gray_454647

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAuth2Binding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupToolbar()
        setupView()
        setupListeners()
        // The presenter is created last, after views and listeners exist, so View callbacks it
        // triggers from start() run against a ready layout.
        presenter = AuthPresenter2(getKoin(), view = this)
        // The navigation target must be passed before start() so the presenter already has it when
        // it begins its work.
        presenter.setNavigateTo(navigateTo)
        presenter.start()

        GestureBusinessStatisticsHelper.updateProperty("authorization")
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    private fun setupToolbar() {
        val registrationBinding = binding?.incRegToolbar ?: return
        with(registrationBinding) {
            tvAuth.text = getString(R.string.new_auth_toolbar_registration)
            vgBack.setOnClickListener(
                AuthFragment2SetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@AuthFragment2
                )
            )
            tvAuth.setOnClickListener(
                AuthFragment2SetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@AuthFragment2
                )
            )
        }
    }

    private fun setupView() {
        val safeBinding = binding ?: return
        with(safeBinding) {
            // The login button starts in its non-orange state and only turns orange once
            // checkDataIsCorrect finds valid input.
            vLoginButton.setBackgroundOrange(false)
            // Forces the flag to false first: selectAuthMethod returns early when the flag already
            // equals its argument, so without this the phone tab's styling and visibility would
            // not be applied.
            isPhoneMethodSelected = false
            selectAuthMethod(true)
            vLoginButton.setText(getString(R.string.new_auth_btn_login))
            vInputPassword.setHint(getString(R.string.new_auth_password_hint))
        }
    }

    private fun setupListeners() {
        val safeBinding = binding ?: return
        with(safeBinding) {
            tvPhoneMethod.setOnClickListener(
                AuthFragment2SetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@AuthFragment2
                )
            )
            tvLoginMethod.setOnClickListener(
                AuthFragment2SetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@AuthFragment2
                )
            )
            tvChangePassword.setOnClickListener(
                AuthFragment2SetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x3(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@AuthFragment2
                )
            )
            // Every input callback reruns checkDataIsCorrect, so the button colour always tracks
            // the current input; the progress bar callbacks are intentionally empty.
            vInputLogin.setCallback(InputLoginView.Callback {
                checkDataIsCorrect()
            })
            vInputPassword.setCallback(object : InputPasswordView.Callback {
                override fun updateProgressBar() {
                }

                override fun onInputChanged() {
                    checkDataIsCorrect()
                }
            })
            vInputPhone.callback = object : InputPhoneView.Callback {
                override fun updateProgressBar() {
                }

                override fun onInputChanged(isFullPhoneNumber: Boolean) {
                    checkDataIsCorrect()
                }
            }
            vLoginButton.setOnClickListener(
                AuthFragment2SetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x4(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@AuthFragment2
                )
            )
            // Touching the content area hides the keyboard.
            llContent.setOnTouchListener { touchedView, _ ->
                DisplayUtils.hideKeyboard(touchedView, true)
                true // consume the event
            }
        }
    }

    override fun reloadAction() {
    }

    internal fun openForgetPassword() {
        act?.let { DisplayUtils.hideKeyboard(it) }
        router?.openChangePasswordInputData(true)
    }

    /**
     * Validates only the visible input: phone mode needs a full number and a correct password,
     * login mode needs a correct login and a correct password. Returns silently after the view is
     * destroyed.
     */
    private fun checkDataIsCorrect() {
        val safeBinding = binding ?: return
        with(safeBinding) {
            if (isPhoneMethodSelected) {
                vLoginButton.setBackgroundOrange(
                    vInputPhone.isPhoneNumberFull && vInputPassword.isPasswordCorrect()
                )
            } else {
                vLoginButton.setBackgroundOrange(
                    vInputLogin.isCorrectLogin() && vInputPassword.isPasswordCorrect()
                )
            }
        }
    }

    /**
     * Switches tabs and does nothing when the requested tab is already selected. The visible input
     * changes, the selected label gets the white rounded background and bold font, and the other
     * label loses its background and uses the medium font.
     */
    internal fun selectAuthMethod(isPhoneMethod: Boolean) {
        val safeBinding = binding ?: return
        if (isPhoneMethodSelected == isPhoneMethod) return
        isPhoneMethodSelected = isPhoneMethod

        val mediumFont = ResourcesCompat.getFont(requireContext(), R.font.sf_pro_display_medium)
        val boldFont = ResourcesCompat.getFont(requireContext(), R.font.sf_pro_display_bold)

        val selectedTextView: TextView
        val unselectedTextView: TextView

        with(safeBinding) {
            if (isPhoneMethodSelected) {
                selectedTextView = tvPhoneMethod
                unselectedTextView = tvLoginMethod
                vInputPhone.visibility = View.VISIBLE
                vInputLogin.visibility = View.GONE
            } else {
                selectedTextView = tvLoginMethod
                unselectedTextView = tvPhoneMethod
                vInputLogin.visibility = View.VISIBLE
                vInputPhone.visibility = View.GONE
            }
        }

        // Hides the keyboard so it does not stay open for the input that was just hidden.
        DisplayUtils.hideKeyboard(selectedTextView)

        unselectedTextView.apply {
            background = null
            typeface = mediumFont
        }

        selectedTextView.apply {
            background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_corners_white_10)
            typeface = boldFont
        }

        // Revalidates because the button state depends on which input is now visible.
        checkDataIsCorrect()
    }

    /**
     * Repeats the checkDataIsCorrect rules as a guard, so a tap on the button while input is
     * invalid sends nothing to the presenter.
     */
    internal fun logIn() {
        val safeBinding = binding ?: return
        with(safeBinding) {
            if (isPhoneMethodSelected && (!vInputPhone.isPhoneNumberFull || !vInputPassword.isPasswordCorrect())) {
                return
            }
            if (!isPhoneMethodSelected && (!vInputLogin.isCorrectLogin() || !vInputPassword.isPasswordCorrect())) {
                return
            }
        }
        DisplayUtils.hideKeyboard(safeBinding.root)
        presenter.logIn(authData = getAuthData(password = safeBinding.vInputPassword.getPassword()))
    }

    /**
     * Builds the request from the selected tab: in phone mode the entered phone with
     * AuthType.PHONE, otherwise the login with AuthType.LOGIN. If the view is missing the name is
     * an empty string.
     */
    private fun getAuthData(password: String): AuthData {
        val (nameData, authType) = if (isPhoneMethodSelected) {
            binding?.vInputPhone?.getEnteredPhone().orEmpty() to AuthType.PHONE
        } else {
            binding?.vInputLogin?.getLogin().orEmpty() to AuthType.LOGIN
        }
        return AuthData(login = nameData, password = password, authType = authType)
    }

    /**
     * AuthData passed in the arguments takes precedence over data supplied by the presenter. A
     * LOGIN type switches to the login tab; any other type keeps the current tab. It returns true
     * whenever that AuthData exists.
     */
    private fun isInputAuthDataProcessed(): Boolean {
        return if (inputAuthData != null) {
            if (inputAuthData!!.authType == AuthType.LOGIN) {
                selectAuthMethod(false)
            }
            setLoginAndPassword(inputAuthData!!.login, inputAuthData!!.password)
            true
        } else false
    }

    /**
     * Called by the presenter with stored credentials. If argument data was applied, the
     * presenter's values are ignored. Otherwise the login tab is chosen only when isNeedSelectTab
     * is true and the type is LOGIN.
     */
    override fun fillAuthData(
        login: String,
        password: String,
        authType: AuthType,
        isNeedSelectTab: Boolean
    ) {
        if (isInputAuthDataProcessed()) return
        if (isNeedSelectTab && authType == AuthType.LOGIN) {
            selectAuthMethod(false)
        }
        setLoginAndPassword(login, password)
    }

    /**
     * Writes the login into whichever input the current tab shows, so the tab must be chosen
     * before this call. A blank password leaves the password field as it is.
     */
    private fun setLoginAndPassword(login: String, password: String) {
        val safeBinding = binding ?: return
        if (isPhoneMethodSelected) {
            safeBinding.vInputPhone.setEnteredPhone(login)
        } else {
            safeBinding.vInputLogin.setLogin(login)
        }
        if (password.isNotBlank()) {
            safeBinding.vInputPassword.setPassword(password)
        }
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    override fun onLoginSuccess() {
        // Stops the presenter on success, unless the view has already been destroyed.
        binding ?: return
        presenter.stop()
    }

    /**
     * Checks the error flags in a fixed order and handles only the first one that is set. For
     * example, an error that is both a timeout and a blocked client shows only the timeout dialog.
     * If no flag matches, the incorrect-data dialog is shown.
     */
    override fun onLoginErrorDialog(error: AuthException) {
        binding ?: return

        if (error.isTimeout) {
            showErrorDialogOk(R.string.error_timeout_try_again)
            return
        }

        if (error.isComClient) {
            // The password is cleared before the dialog appears, so the user has to type it again.
            binding?.vInputPassword?.setPassword("")

            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.auth_error_com_client_dialog_title)
                    .setView(
                        LayoutDialogTextBinding.inflate(
                            LayoutInflater.from(requireContext()),
                            binding?.root,
                            false
                        ).apply {
                            // Below API 24 the one-argument fromHtml is used; from API 24 on, the
                            // overload with FROM_HTML_MODE_LEGACY is required for the same
                            // rendering.
                            tvMessage.text = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                Html.fromHtml(getString(R.string.auth_error_com_client_dialog_message))
                            } else {
                                Html.fromHtml(
                                    getString(R.string.auth_error_com_client_dialog_message),
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            }
                        }.root
                    )
                    .setNegativeButton(android.R.string.ok, null)
                    .show()
            )
            return
        }

        if (error.isBlockedClient) {
            binding?.vInputPassword?.setPassword("")
            // The positive button opens the chat through the router; cancel simply dismisses the
            // dialog.
            loginErrorDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_you_banned_title)
                .setMessage(R.string.error_you_banned_message)
                .setPositiveButton(getString(R.string.error_apply)) { _, _ ->
                    router?.openChatWebim()
                }
                .setNegativeButton(getString(R.string.error_cancel), null)
                .show()

            dialogs.add(loginErrorDialog!!)
            return
        }

        // No dialog is shown here; the user is sent to verification instead.
        if (error.needVerify) {
            router?.openVerification()
            return
        }

        if (error.isBlockedUserByFixingMatches || error.isNeedAcceptLicence) {
            // nothing is shown for these errors
            return
        }

        if (error.isSelfBlockingAccount) {
            // Offers password restore: the dialog is dismissed first, then the change-password
            // screen opens.
            loginErrorDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.auth_error_self_block_account_title)
                .setMessage(R.string.auth_error_self_block_account_message)
                .setPositiveButton(getString(R.string.auth_error_incorrect_data_dialog_restore_password)) { dialog, _ ->
                    dialog?.dismiss()
                    openForgetPassword()
                }
                .setNegativeButton(getString(R.string.dialog_cancel), null)
                .show()

            dialogs.add(loginErrorDialog!!)
            return
        }

        if (error.isServer1ErrorTryLater) {
            showErrorDialogOk(R.string.error_server1_try_later)
            return
        }

        if (error.isServer2ErrorTryLater) {
            showErrorDialogOk(R.string.error_server2_try_later)
            return
        }

        if (error.isErrorParserIsEmpty) {
            showErrorDialogOk(R.string.error_parser_is_empty)
            return
        }

        if (error.isErrorReadParser) {
            showErrorDialogOk(R.string.error_parser_read_error)
            return
        }

        showAuthErrorDialog()
    }

    override fun showNoNetworkError() {
        showErrorDialogOk(R.string.data_request_error_message)
    }

    override fun showUnknownError() {
        showErrorDialogOk(R.string.error_unknown)
    }

    override fun openAccountAlreadyExistScreen(lastFourNumberPhone: String) {
        binding ?: return
        router?.openAccountAlreadyExistFragment(lastFourNumberPhone)
    }

    /**
     * Runs from onStop. If the presenter reports that the password is to be saved, nothing happens
     * here; otherwise only the login or phone and its type are saved, with an empty password
     * passed to getAuthData.
     */
    internal fun saveFields() {
        if (presenter.isNeedSavePassword()) return
        val authData = getAuthData(password = "")
        presenter.saveOnlyLogin(authData.login, authData.authType)
    }

    /**
     * Every error dialog is kept in loginErrorDialog and added to dialogs, which is the list this
     * fragment adds its shown dialogs to.
     */
    private fun showErrorDialogOk(message: Int) {
        binding ?: return

        loginErrorDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(message)
            .setNegativeButton(android.R.string.ok, null)
            .show()

        dialogs.add(loginErrorDialog!!)
    }

    /**
     * Clears all three inputs before showing the custom incorrect-data dialog, whose three actions
     * are wired to this fragment through debounced listeners.
     */
    private fun showAuthErrorDialog() {
        binding ?: return
        binding?.vInputPassword?.setPassword("")
        binding?.vInputLogin?.setLogin("")
        binding?.vInputPhone?.phoneNumberClear()

        val dialogContent = DialogAuthIncorrectDataBinding.inflate(LayoutInflater.from(requireContext()), binding?.root, false).apply {
            tvTitle.text = getString(R.string.auth_error_incorrect_data_dialog_title)
            tvMessage.text = getString(R.string.auth_error_incorrect_data_dialog_message)
            tvReg.setOnClickListener(AuthFragment2ShowAuthErrorDialogLambdaInlinedOnClickDebounceDefaultClosure21x1(ViewCompatUtils.DEFAULT_DELAY_MS, this@AuthFragment2))
            tvRestorePassword.setOnClickListener(AuthFragment2ShowAuthErrorDialogLambdaInlinedOnClickDebounceDefaultClosure21x2(ViewCompatUtils.DEFAULT_DELAY_MS, this@AuthFragment2))
            tvCancel.setOnClickListener(AuthFragment2ShowAuthErrorDialogLambdaInlinedOnClickDebounceDefaultClosure21x3(ViewCompatUtils.DEFAULT_DELAY_MS, this@AuthFragment2))
        }

        loginErrorDialog = AlertDialog.Builder(requireContext())
            .setView(dialogContent.root)
            .show()

        dialogs.add(loginErrorDialog!!)
    }

    override fun onStop() {
        super.onStop()
        saveFields()
        act?.let { DisplayUtils.hideKeyboard(it) }
    }

    /**
     * Stops the presenter, drops the dialog reference and clears the inputs before nulling the
     * binding. After this, the binding null checks make late presenter callbacks return without
     * touching views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        loginErrorDialog = null
        binding?.vInputPhone?.clear()
        binding?.vInputLogin?.claer()
        binding?.vInputPassword?.clear()
        binding = null
    }

    /**
     * The auth status can change before onViewCreated has created the presenter; the isInitialized
     * check skips the call instead of throwing.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (this::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }
}
