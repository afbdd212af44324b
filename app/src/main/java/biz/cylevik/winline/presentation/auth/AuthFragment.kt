/*
 * A sign-in screen with phone, login and email tabs and a password field: user actions go to an
 * AuthPresenter created in onCreate, and the presenter answers through the View callbacks here
 * that fill fields, switch password visibility and show one dialog per kind of error.
 * onViewCreated wires listeners and helpers, sends the open event and then calls
 * presenter.start(); onDestroyView stops the presenter and drops the binding, after which each
 * callback guarded by view == null returns early. Typed values survive pause and back navigation
 * through screenData and saveFields, which hand the login and selected auth type to the presenter.
 * A com-client error swaps the registration block for an email feedback form, and back navigation
 * swaps it back.
 */
package biz.cylevik.winline.presentation.auth

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import biz.cylevik.base.BackPressedListener
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.edittext.PasswordSymbolTransformationMethod
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.email
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.makeDial
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.AuthFragmentBinding
import biz.cylevik.winline.databinding.DialogAuthIncorrectDataBinding
import biz.cylevik.winline.databinding.LayoutDialogTextBinding
import biz.cylevik.winline.domain.auth.AuthData
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.auth.helper.AuthTypesHelper
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.AfterAuthNavigator.NavigateTo
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.ClearTextUtils
import biz.cylevik.winline.presentation.utils.PhoneNumberFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.AuthSource
import biz.cylevik.winline.presentation.utils.helper.PhoneNumberHelper
import biz.cylevik.winline.presentation.views.registration.AbsRegTextInputLayout
import org.koin.android.ext.android.getKoin

/**
 * The viewCrossFadeAnimator, tvErrorMessage and mainView overrides give the inherited loading and
 * error handling its views, and onBackClick and authStatusChanged are the hooks that the
 * back-press and auth-status interfaces call.
 */
class AuthFragment : BaseFragment(), AuthPresenter.View, ScreenState,
    BackPressedListener, AuthStatusListener {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws a
     * NullPointerException outside that window, so late callbacks test view or _binding first.
     */
    private var _binding: AuthFragmentBinding? = null
    internal val binding get() = _binding!!

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    override val mainView: View get() = binding.rootView
    override val isNeedOnResumeAction = true
    override val enableBackNavigation = true
    override val needCloseAfterAuth = true

    internal lateinit var presenter: AuthPresenter
    internal lateinit var phoneNumberHelper: PhoneNumberHelper
    internal lateinit var authTypesHelper: AuthTypesHelper

    var loginErrorDialog: AlertDialog? = null

    override val navigationColorResId: Int? = R.color.gray_454647

    /**
     * Uses arguments?, so it is null both when the bundle lacks the key and when the stored value
     * is not a NavigateTo; it is handed to the presenter in onViewCreated.
     */
    val navigateTo: NavigateTo? by lazy {
        arguments?.getSerializable(EXTRA_NAVIGATE_AFTER_AUTH_TO) as? NavigateTo
    }
    /**
     * requireArguments throws IllegalStateException when no bundle is set; both factory methods
     * set one, and the value stays null when newInstance got no source.
     */
    private val source: AuthSource? by lazy {
        requireArguments().getSerializable(
            EXTRA_AUTH_SOURCE
        ) as? AuthSource
    }

    /**
     * Snapshot taken in onPause: the current login and tab with an empty password, or null if the
     * fragment was not visible at that moment; saveFields reads it.
     */
    private var screenData: AuthData? = null

    /**
     * Makes a stored password fill the field only the first time fillAuthData brings a non-blank
     * one, so later reloads such as tab switches do not overwrite what the user typed.
     */
    private var isFirstFillData = true


    /**
     * Set only by ofAuthData; when present, isInputAuthDataProcessed makes it win over any data
     * the presenter delivers through fillAuthData.
     */
    private val inputAuthData: AuthData? by lazy {
        requireArguments().getParcelable(EXTRA_AUTH_DATA_KEY)
    }

    /**
     * Main-looper handler that pauseClicks uses to post the delayed re-enable.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, before any view exists, which is why
        // authStatusChanged must check that it is initialized.
        presenter = AuthPresenter(getKoin(), view = this)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AuthFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset here because a pending pauseClicks callback returns without restoring the flag
        // when the binding was already gone, which could otherwise leave clicks blocked on a
        // recreated view.
        isClicksAvailable = true
        binding.apply {
            view.hideKeyboard()
            GestureBusinessStatisticsHelper.updateProperty("authorization")
            incToolbar.toolbar.title = ""
            incToolbar.toolbar.setNavigationOnClickListener { onBackPressed() }
            setListeners()
            setupClearViews()
            setupPasswordViews()
            setupPhoneViews()
            // phoneNumberHelper and authTypesHelper are lateinit and only created here, after the
            // listeners that read them were attached; those listeners read them only on later
            // typing or focus changes.
            initAuthTypeHelper()
            initCrossFadeAnimator()
            addLoadAndErrorViews(
                requireContext(),
                R.color.colorAccent,
                R.color.colorAccent
            )
            btnForgetPassword.setOnClickListener(
                AuthFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure3x1(DEFAULT_DELAY_MS, this@AuthFragment)
            )
            btnRegister.setOnClickListener(
                AuthFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure3x2(DEFAULT_DELAY_MS, this@AuthFragment)
            )
            (activity as? MainActivity)?.hideMakeOrdinarBetPanel(true)
            switchToMain(false)
            // Passed before start() so the target is already in place when the presenter begins
            // its work.
            presenter.setNavigateTo(navigateTo)
            presenter.start()

            // Only the WP source adds the auth_source parameter; any other source, or none, sends
            // the event with an empty map.
            val eventParams = if (source == AuthSource.WP) {
                mutableMapOf(
                    Pair(
                        "auth_source",
                        source?.value ?: ""
                    )
                )
            } else {
                emptyMap()
            }
            AnalyticsUtils.sendGlobalMyTrackerEvent("Auth_open", eventParams)
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    override fun onResumeAction() {
        super.onResumeAction()
        // Runs on each resume so the bottom navigation is shown again after returning from another
        // screen.
        setBottomNavigationVisibility(true)
    }

    internal var isClicksAvailable = true

    /**
     * Blocks clicks for 500 ms; code that reads isClicksAvailable sees false in that window, and
     * the delayed reset is skipped if the view was destroyed meanwhile.
     */
    internal fun pauseClicks() {
        isClicksAvailable = false
        mainHandler.postDelayed({
            if (_binding == null) return@postDelayed
            isClicksAvailable = true
        }, 500)
    }

    override fun onBackClick(): Boolean {
        // Fields are saved before deciding, so the entered login is kept even when back leaves the
        // screen.
        saveFields()
        // Returning true consumes the back press: while the feedback form is visible it only
        // closes that form and shows the registration block again; false lets normal back handling
        // proceed.
        return if(binding.vgEmailFeedBack.visibility == View.VISIBLE) {
            binding.vgEmailFeedBack.visibility = View.GONE
            binding.vgRegistration.visibility = View.VISIBLE
            true
        } else false
    }

    override fun onStop() {
        // Saved before super.onStop while the binding and helpers are still alive.
        saveFields()
        super.onStop()
        act?.hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Re-enables tab switching so the navigation bar is not left locked once this screen is
        // gone.
        setEnableClicksOnNavBar(true)
        presenter.stop()
        act?.hideKeyboard()
        // Cleared last, after the presenter is stopped; from here on callbacks see a null view and
        // _binding.
        _binding = null
    }

    private fun initAuthTypeHelper() {
        with(binding) {
            // Binds the phone input to the RUS_PHONE_NUMBER format; the same helper is shared with
            // AuthTypesHelper and with isPhoneCorrect.
            phoneNumberHelper = PhoneNumberHelper(
                vgPhoneNumberField.etReg,
                PhoneNumberHelper.RUS_PHONE_NUMBER
            )
            authTypesHelper =
                AuthTypesHelper(
                    tvAuthType1,
                    tvAuthType2,
                    tvAuthType3,
                    dash1,
                    dash2,
                    vgLogin,
                    vgLoginField,
                    vgEmail,
                    vgEmailField,
                    vgPasswordField,
                    vgPhone,
                    tvError,
                    vgPhoneNumberField,
                    phoneNumberHelper
                )

            // Each tab selection asks the presenter to load saved auth data again for the new tab
            // and drops any password error left from the previous tab.
            authTypesHelper.callback = object : AuthTypesHelper.Callback {
                override fun onTabSelect(type: AuthType) {
                    presenter.loadAuthData()
                    vgPasswordField.isErrorEnabled = false
                }
            }
            // The callback is assigned before setUpView so it is already in place while the helper
            // sets up its tabs.
            authTypesHelper.setUpView()
        }
    }

    private fun setListeners() {
        with(binding) {
            // Tapping the empty background hides the keyboard; returning true consumes the touch.
            vgRootView.setOnTouchListener { v, _ ->
                v.hideKeyboard()
                true
            }
            btnLogIn.setOnClickListener(
                AuthFragmentSetListenersLambdaInlinedOnClickDebounceDefaultClosure11x1(
                    DEFAULT_DELAY_MS,
                    this@AuthFragment,
                    binding
                )
            )

            // Posted so it runs after the field view is laid out and its tvReg label exists.
            vgPasswordField.post {
                with(vgPasswordField.tvReg) {
                    maxLines = 1
                    // One line with uniform autosizing between 9 and 13 dp in steps of 2, so the
                    // label takes 9, 11 or 13 dp, whichever fits.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        this,
                        9,
                        13,
                        2,
                        TypedValue.COMPLEX_UNIT_DIP
                    )
                }
            }
            // Shows the number mask until the user types; the listener in setupPhoneViews replaces
            // it with a label once text is non-blank.
            vgPhoneNumberField.setHint("+7 (XXX) XXX-XX-XX")
            vgPhoneNumberField.addTextChangedListener(AuthFragmentSetListenersClosure1x4(binding, this@AuthFragment))

            vgPasswordField.addTextChangedListener(AuthFragmentSetListenersClosure1x5(binding, this@AuthFragment))

            vgEmailField.addTextChangedListener(AuthFragmentSetListenersClosure1x6(binding, this@AuthFragment))

            vgLoginField.addTextChangedListener(AuthFragmentSetListenersClosure1x7(binding, this@AuthFragment))

            // The presenter decides from the current inputType which way to toggle and answers
            // with showPassword or hidePassword.
            btnVisibilityPassword.setOnClickListener {
                presenter.onVisibilityPasswordClick(vgPasswordField.inputType)
                // Changing the transformation can move the caret, so a focused field gets its
                // selection put back at the end of the text.
                if (vgPasswordField.isFocusedField()) {
                    vgPasswordField.setSelection(vgPasswordField.getLength())
                }
            }
        }
    }

    /**
     * Length 6 to 20 inclusive: 5 characters gives false, 20 gives true; null text gives a null
     * length, which is not in the range, so false.
     */
    private fun isPasswordCorrect() = binding.vgPasswordField.text?.length in 6..20

    /**
     * The helper keeps 'X' placeholders in the entered number until every digit is typed, so a
     * partly filled mask such as "+7 (912) XXX-XX-XX" counts as incomplete.
     */
    private fun isPhoneCorrect() =
        phoneNumberHelper.isNotEmpty && !phoneNumberHelper.enteredPhone.contains('X')

    /**
     * Checks only that the active tab's field is not empty; format is not checked here. On an
     * empty field it shows the incorrect-data dialog with a shared title and a tab-specific
     * message and returns false.
     */
    internal fun isCurrentLoginFieldValid(): Boolean {
        with(binding) {
            return when (authTypesHelper.curSelectedAuthType) {
                AuthType.PHONE -> {
                    if (vgPhoneNumberField.text.isNullOrEmpty()) {
                        val title =
                            getString(R.string.auth_error_incorrect_data_dialog_title_empty)

                        val message =
                            getString(R.string.auth_error_incorrect_data_dialog_message_phone)
                        showLoginError(title, message)
                        return false
                    } else true
                }
                AuthType.LOGIN -> {
                    if (vgLoginField.text.isNullOrEmpty()) {
                        val title =
                            getString(R.string.auth_error_incorrect_data_dialog_title_empty)
                        val message =
                            getString(R.string.auth_error_incorrect_data_dialog_message_login)
                        showLoginError(title, message)
                        return false
                    } else true
                }
                AuthType.EMAIL -> {
                    if (vgEmailField.text.isNullOrEmpty()) {
                        val title =
                            getString(R.string.auth_error_incorrect_data_dialog_title_empty)
                        val message =
                            getString(R.string.auth_error_incorrect_data_dialog_message_email)
                        showLoginError(title, message)
                        return false
                    } else true
                }
            }
        }
    }

    private fun setupPhoneViews() {
        with(binding) {
            // Once the user types anything non-blank, a shown error is cleared and the mask hint
            // becomes the plain field label.
            vgPhoneNumberField.addTextChangedListener { s: String ->
                if (view == null) return@addTextChangedListener

                if (s.isBlank() == false) {
                    vgPhoneNumberField.isErrorEnabled = false
                    vgPhoneNumberField.setHint(getString(R.string.registration_fast_phone))
                }
            }

            // Gaining focus turns the phone helper on and moves the caret to the first free digit;
            // losing focus sends the phone analytics event only for a complete number.
            vgPhoneNumberField.addOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    enablePhoneHelper()
                    phoneNumberHelper.setPhoneCursorPositionToLeft()
                } else {
                    if (isPhoneCorrect()) {
                        AnalyticsUtils.sendFirebaseEvent("Reg_msisdn")
                    }
                }
            }

            vgPhoneNumberField.etReg.setOnClickListener {
                phoneNumberHelper.setPhoneCursorPositionToLeft()
            }

            ivClearPhone.setOnClickListener {
                vgPhoneNumberField.text = ""
            }
        }
    }

    /**
     * Enabling happens only once, so refocusing the field does not reset the helper's state.
     */
    private fun enablePhoneHelper() {
        if (!phoneNumberHelper.isEnabled) {
            phoneNumberHelper.enable()
            phoneNumberHelper.setPhoneCursorPositionToLeft()
        }
    }


    private fun setupPasswordViews() {
        with(binding) {
            // Clears the password error as soon as the length is valid; this listener never sets
            // an error.
            vgPasswordField.addTextChangedListener { _: String ->
                if (view == null) return@addTextChangedListener

                if (isPasswordCorrect()) {
                    vgPasswordField.isErrorEnabled = false
                }
            }

            // The field starts masked each time the view is created.
            hidePassword()

            vgPasswordField.addOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // When the password field loses focus the phone helper's caret is reset, and
                    // the tracker event fires only if at least one character was typed.
                    phoneNumberHelper.setPhoneCursorPositionToLeft()

                    val length = vgPasswordField.text?.length ?: 0
                    if (length >= 1) {
                        AnalyticsUtils.sendMyTrackerEvent("Reg_password")
                    }
                }
            }

            // The keyboard shows a Done action for the password, the last field in the form.
            vgPasswordField.imeOptions = EditorInfo.IME_ACTION_DONE
            // rejects input that contains anything but Latin letters and digits
            val filter = InputFilter { source, _, _, _, _, _ ->
                val regex = Regex("[A-Za-z0-9]")
                // Counts matching characters in the inserted chunk; the chunk is kept only if
                // every character matched.
                val matched = regex.findAll(source).count()
                // Returning "" drops the whole chunk, so pasting "abc!" inserts nothing rather
                // than "abc"; deletions pass an empty source, where 0 equals 0 and the change goes
                // through.
                return@InputFilter when (matched == source.length) {
                    true -> source
                    else -> ""
                }
            }

            // Appended so filters already on the field stay in effect.
            vgPasswordField.filters = vgPasswordField.filters.plus(filter)
        }
    }

    /**
     * Presenter callback: masks the text with DOT and shows the closed-eye icon; showPassword is
     * its counterpart.
     */
    override fun hidePassword() {
        with(binding) {
            vgPasswordField.transformationMethod =
                PasswordSymbolTransformationMethod(
                    DOT
                )
            // Together with the transformation method, this inputType is what
            // onVisibilityPasswordClick receives next time to pick the direction.
            vgPasswordField.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            btnVisibilityPassword.setImageDrawable(
                DrawableUtils.getDrawable(
                    R.drawable.ic_eye_no_active,
                    requireContext()
                )
            )
        }
    }

    override fun showPassword() {
        with(binding) {
            vgPasswordField.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            vgPasswordField.inputType =
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            btnVisibilityPassword.setImageDrawable(
                DrawableUtils.getDrawable(
                    R.drawable.ic_eye_active,
                    requireContext()
                )
            )
        }
    }

    private fun setupClearViews() {
        with(binding) {
            setupClearView(vgPhoneNumberField, ivClearPhone)

            setupClearView(vgEmailField, ivClearEmail)

            setupClearView(vgLoginField, ivClearLogin)
        }
    }

    /**
     * Each clear icon gets a debounced click handler bound to its own field.
     */
    private fun setupClearView(editText: AbsRegTextInputLayout<out AppCompatEditText>, clearView: View) {
            clearView.setOnClickListener(
                AuthFragmentSetupClearViewInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, editText)
            )
    }

    /**
     * The keyboard is hidden before the router opens the restore-password screen.
     */
    internal fun openForgetPassword() {
        act?.hideKeyboard()
        router?.openRestorePass()
    }

    override fun onLoginSuccess() {
        processSuccessLogin()
    }

    /**
     * Stops the presenter and turns the login button back on; does nothing once the view is gone.
     */
    private fun processSuccessLogin() {
        if (view == null) return
        presenter.stop()
        binding.btnLogIn.isEnabled = true
    }


    /**
     * Both guards avoid touching views or resources after detach; switchToMain leaves the loading
     * state before the error is shown.
     */
    override fun showLoginError(title: String, message: String) {
        if (context == null) return
        if (view == null) return

        switchToMain()

        // AuthTypesHelper receives the dialog as a lambda, so when the dialog appears is up to
        // showError.
        authTypesHelper.showError {
            showAuthErrorDialog(title, message)
        }
    }

    /**
     * The local binding shadows the fragment's; the fragment root is passed only as the parent for
     * layout parameters and is not attached to.
     */
    private fun showAuthErrorDialog(title: String, message: String) {
        val binding = DialogAuthIncorrectDataBinding.inflate(
            LayoutInflater.from(requireContext()),
            this.binding.root as ViewGroup,
            false
        )
        binding.tvTitle.text = title
        binding.tvMessage.text = message
        with(binding) {
            tvReg.setOnClickListener(
                AuthFragmentShowAuthErrorDialogLambdaInlinedOnClickDebounceDefaultClosure26x1(DEFAULT_DELAY_MS, this@AuthFragment)
            )
            tvRestorePassword.setOnClickListener(
                AuthFragmentShowAuthErrorDialogLambdaInlinedOnClickDebounceDefaultClosure26x2(DEFAULT_DELAY_MS, this@AuthFragment)
            )
            tvCancel.setOnClickListener(
                AuthFragmentShowAuthErrorDialogLambdaInlinedOnClickDebounceDefaultClosure26x3(DEFAULT_DELAY_MS, this@AuthFragment)
            )
        }

        // Each dialog is stored as the latest and also added to the inherited dialogs list.
        loginErrorDialog =
            AlertDialog.Builder(requireContext()).setView(binding.root).show()
        dialogs.add(loginErrorDialog!!)
    }

    /**
     * The password is cleared before the banned dialog appears; its positive button opens the
     * support chat through the router.
     */
    override fun showBlockedClientError() {
        if (view == null) return

        switchToMain()

        binding.vgPasswordField.textWithSelection = ""
        loginErrorDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_you_banned_title)
            .setMessage(R.string.error_you_banned_message)
            .setPositiveButton(getString(R.string.error_apply)) { _, _ -> router?.openChatWebim() }
            .setNegativeButton(getString(R.string.error_cancel), null).show()
        dialogs.add(loginErrorDialog!!)
    }

    /**
     * This callback and the six after it differ only in the message: each leaves the loading state
     * and shows a title, a message and one dismiss button.
     */
    override fun showTimeOutError() {
        if (view == null) return

        switchToMain()

        loginErrorDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(R.string.error_timeout_try_again)
            .setNegativeButton(android.R.string.ok, null).show()
        dialogs.add(loginErrorDialog!!)
    }

    override fun showNoNetworkError() {
        if (view == null) return

        switchToMain()

        loginErrorDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(R.string.data_request_error_message)
            .setNegativeButton(android.R.string.ok, null).show()
        dialogs.add(loginErrorDialog!!)
    }

    override fun showServerError2() {
        if (view == null) return

        switchToMain()

        loginErrorDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(R.string.error_server2_try_later)
            .setNegativeButton(android.R.string.ok, null).show()
        dialogs.add(loginErrorDialog!!)
    }

    override fun showServerError1() {
        if (view == null) return

        switchToMain()

        loginErrorDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(R.string.error_server1_try_later)
            .setNegativeButton(android.R.string.ok, null).show()
        dialogs.add(loginErrorDialog!!)
    }

    override fun showParserIsEmptyError() {
        if (view == null) return

        switchToMain()

        loginErrorDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(R.string.error_parser_is_empty)
            .setNegativeButton(android.R.string.ok, null).show()
        dialogs.add(loginErrorDialog!!)
    }

    override fun showParserReadError() {
        if (view == null) return

        switchToMain()

        loginErrorDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(R.string.error_parser_read_error)
            .setNegativeButton(android.R.string.ok, null).show()
        dialogs.add(loginErrorDialog!!)
    }

    override fun showUnknownError() {
        if (view == null) return

        switchToMain()

        loginErrorDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(R.string.error_unknown)
            .setNegativeButton(android.R.string.ok, null).show()
        dialogs.add(loginErrorDialog!!)
    }

    /**
     * No view guard here, and requireContext throws if the fragment is detached; the positive
     * button dismisses the dialog before opening password restore.
     */
    override fun showSelfBlockingDialog() {
        loginErrorDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.auth_error_self_block_account_title)
            .setMessage(R.string.auth_error_self_block_account_message)
            .setPositiveButton(getString(R.string.auth_error_incorrect_data_dialog_restore_password)) { d, _ ->
                d?.dismiss()
                openForgetPassword()
            }
            .setNegativeButton(
                getString(R.string.dialog_cancel),
                null
            ).show()
        dialogs.add(loginErrorDialog!!)
    }


    /**
     * Loading is turned off after the router call so the state is reset when the user comes back.
     */
    override fun openAccountAlreadyExistScreen(lastFourNumberPhone: String) {
        router?.openAccountAlreadyExistFragment(lastFourNumberPhone)
        disableLoading()
    }

    override fun disableLoading() {
        if (view == null) return
        switchToMain()
    }

    /**
     * Colors and makes clickable the first occurrence of text; the text must occur in fullText,
     * because indexOf returns -1 otherwise and setSpan then gets an invalid range.
     */
    private fun setLinkSpanOn(
        @ColorInt color: Int,
        fullText: SpannableString,
        text: String,
        rulesLink: String
    ) {
        val index = fullText.indexOf(text)
        fullText.setSpan(
            ForegroundColorSpan(color),
            index,
            index + text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        fullText.setSpan(
            rulesLink.createClickableSpan(),
            index,
            index + text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * The empty updateDrawState stops the link style from being drawn, so only the separate
     * ForegroundColorSpan colors the text; a click hands the receiver string to the email
     * extension.
     */
    private fun String.createClickableSpan(): ClickableSpan {
        val rulesLink = this
        return object : ClickableSpan() {
            override fun onClick(textView: View) {
                this@AuthFragment.requireContext().email(rulesLink)
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }
    }

    /**
     * Switches to the feedback form, clears the password and shows a dialog whose message is
     * parsed as HTML.
     */
    override fun showComClientError() {
        if (view == null) return
        switchToMain()
        showAndSetupEmailFeedBack()
        binding.vgPasswordField.textWithSelection = ""
        dialogs.add(AlertDialog.Builder(requireContext())
            .setTitle(R.string.auth_error_com_client_dialog_title)
            .setView(
                LayoutDialogTextBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    binding.root as ViewGroup,
                    false
                ).also {
                    // Below API 24 only the one-argument fromHtml exists; from API 24 the legacy
                    // mode flag is passed.
                    it.tvMessage.text = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        Html.fromHtml(
                            getString(R.string.auth_error_com_client_dialog_message),
                        )
                    } else {
                        Html.fromHtml(
                            getString(R.string.auth_error_com_client_dialog_message),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    }
                }.root
            )
            .setNegativeButton(android.R.string.ok, null)
            .show())
    }

    /**
     * Puts the support phone into the hint text and makes that part blue and clickable to open the
     * call dialog; the phone must appear in the formatted string for the spans to have a valid
     * range.
     */
    private fun showAndSetupEmailFeedBack() {
        with(binding) {
            tvEmailFeedbackHint.movementMethod = LinkMovementMethod.getInstance()
            val phone = getString(R.string.auth_support_hint_phone)
            val text = getString(R.string.auth_support_hint_text, phone)
            // indexOf finds the first occurrence, so the spans cover the first place the phone
            // appears in the text.
            val phoneStartIndex = text.indexOf(phone)
            val spannablePhoneText = SpannableString(text)
            val spanPhoneNumber = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showCallDialog(PhoneNumberFormatter.format(phone))
                }
            }
            spannablePhoneText.setSpan(
                spanPhoneNumber,
                phoneStartIndex,
                phoneStartIndex + phone.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val colorText =
                ContextCompat.getColor(requireContext(), android.R.color.holo_blue_light)
            spannablePhoneText.setSpan(
                ForegroundColorSpan(colorText),
                phoneStartIndex,
                phoneStartIndex + phone.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            tvEmailFeedbackHint.text = spannablePhoneText
            vgEmailFeedBack.visibility = View.VISIBLE
            vgRegistration.visibility = View.GONE
            // The clear icon is wired to the feedback email field, and the watcher enables sending
            // only for non-empty text and clears any shown error on every edit.
            ClearTextUtils.setOn(binding.etFeedbackEmail, incClearFeedbackEmail.root)
            etFeedbackEmail.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (view == null) return
                    tilFeedbackEmail.setErrorEnabled(false)
                    btnSendFeedbackEmail.setEnabled(!(s.isNullOrEmpty()))
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            btnSendFeedbackEmail.setOnClickListener(
                AuthFragmentShowAndSetupEmailFeedBackLambdaInlinedOnClickDebounceDefaultClosure33x1(
                    DEFAULT_DELAY_MS,
                    this@AuthFragment
                )
            )
            // Resets the buttons so a new send is possible even after an earlier success swapped
            // them.
            btnSendFeedbackEmail.visibility = View.VISIBLE
            btnSendFeedbackEmailSuccess.visibility = View.GONE
        }
    }

    /**
     * Replaces the send button with the success button once the presenter reports that the
     * feedback email went out.
     */
    override fun feedbackEmailSentSuccess() {
        if (view == null) return
        with(binding) {
            btnSendFeedbackEmail.visibility = View.GONE
            btnSendFeedbackEmailSuccess.visibility = View.VISIBLE
        }
    }

    /**
     * Checks against the platform EMAIL_ADDRESS pattern and shows or clears the field error to
     * match; returns whether the address passed.
     */
    internal fun isEmailCorrect(): Boolean {
        if (!Patterns.EMAIL_ADDRESS.matcher(binding.etFeedbackEmail.text.toString()).matches()) {
            binding.tilFeedbackEmail.error =
                getString(R.string.auth_error_email_is_incorrect)
            binding.tilFeedbackEmail.setErrorEnabled(true)
            return false
        } else {
            binding.tilFeedbackEmail.setErrorEnabled(false)
            return true
        }
    }



    /**
     * Shows the formatted number centered in a dialog; the positive button dials it through
     * makeDial if a context is still attached.
     */
    private fun showCallDialog(phone: String) {
        dialogs.add(AlertDialog.Builder(requireContext())
            .setView(LayoutDialogTextBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.root as ViewGroup,
                false
            ).also {
                it.tvMessage.text = phone
                with(it.tvMessage) {
                    this.gravity = Gravity.CENTER
                }
            }.root)
            .setPositiveButton(R.string.auth_call_dialog_positive_btn) { _, _ ->
                context?.makeDial(phone)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show())

    }


    /**
     * Only leaves the loading state; the DefaultError itself is not displayed.
     */
    override fun showDefaultError(e: DefaultError) {
        if (view == null) return
        switchToMain()
    }

    /**
     * Presenter callback with saved auth data. Example: the EMAIL tab is active and data for PHONE
     * arrives without tab selection, so the email login is cleared; with PHONE active and LOGIN
     * data arriving, nothing changes.
     */
    override fun fillAuthData(
        login: String,
        password: String,
        authType: AuthType,
        isNeedSelectTab: Boolean
    ) {
        // Data from the arguments always takes precedence, so presenter data is ignored whenever
        // inputAuthData exists.
        if (isInputAuthDataProcessed()) return

        if (isNeedSelectTab) authTypesHelper.selectTab(authType)

        if (authType == authTypesHelper.curSelectedAuthType) {
            authTypesHelper.setLogin(login)

            // The password is applied only on the first fill with a non-blank value, so later
            // reloads do not overwrite it.
            if (password.isNotBlank() && isFirstFillData) {
                binding.vgPasswordField.textWithSelection = password
                isFirstFillData = false
            }
        } else {
            if (authTypesHelper.curSelectedAuthType != AuthType.PHONE) authTypesHelper.setLogin("")
        }
    }

    // fills the fields from the auth data passed in the arguments, if any
    private fun isInputAuthDataProcessed(): Boolean {
        // Returns true whenever argument data exists, even when its type differs from the active
        // tab; in that case the login is cleared.
        return if (inputAuthData != null) {
            if (inputAuthData!!.authType == authTypesHelper.curSelectedAuthType) {
                authTypesHelper.setLogin(inputAuthData!!.login)
                _binding?.vgPasswordField?.textWithSelection = inputAuthData!!.password
            } else authTypesHelper.setLogin("")
            true
        } else false
    }

    /**
     * Overwrites two registration keys with empty strings instead of removing them; with no
     * context attached nothing is written.
     */
    override fun clearRegistrationSharedPrefs() {
        context?.let {
            SharedPreferencesManager.getPreferences(it).edit()
                .putString("RegistrationFragment.INPUT_DATA_KEY", "")
                .putString("RegistrationStepOneFragment.Data", "")
                .apply()
        }
    }


    /**
     * When the coupon fragment is open its navigation bar is toggled; otherwise the activity, if
     * it implements the callback, allows or blocks tab changes; in any other case nothing happens.
     */
    internal fun setEnableClicksOnNavBar(isEnabled: Boolean) {
        if (router?.isCouponFragmentOpened() == true) {
            router?.findCouponFragment()?.setNavigationBarEnabled(isEnabled)
        } else {
            (activity as? WinBottomNavigationView.Callback)?.let {
                if(isEnabled) it.setCanChangeTab(true) else it.setCanChangeTab(false)
            }
        }
    }

    override fun enableClicks() {
        setEnableClicksOnNavBar(true)
    }

    /**
     * Taken before super.onPause while the view is still visible; the password is never part of
     * the snapshot.
     */
    override fun onPause() {
        screenData = prepareScreenRestoringData()
        super.onPause()
    }

    /**
     * Returns null when the fragment is not visible, which makes saveFields build a fresh snapshot
     * on its next call.
     */
    private fun prepareScreenRestoringData(): AuthData? {
        return if (!isVisible) null
        else AuthData(
            authTypesHelper.inputLogin,
            password = "",
            authType = authTypesHelper.curSelectedAuthType
        )
    }

    /**
     * Saves the login only when the presenter's stored password is exactly "" and login has not
     * succeeded; a null authData gives null, which is not "", so nothing is saved.
     */
    fun saveFields() {
        if (presenter.authData?.password == "") {
            if (!presenter.isLoginSuccess) {
                // An earlier onPause snapshot is reused; otherwise one is built now, which is null
                // if the fragment is hidden, and nothing is saved.
                if (screenData == null) screenData = prepareScreenRestoringData()
                screenData?.let {
                    presenter.saveOnlyLogin(it.login, it.authType)
                }
            }
        }
    }

    override fun showVerifyScreen() {
        switchToMain(false)
        router?.openVerification()
    }

    /**
     * Can arrive before onCreate has created the presenter, hence the isInitialized check.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (this::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

    override fun reloadAction() {

    }

    companion object {
        const val TAG = "AuthFragment"

        /**
         * Argument keys read by the lazy properties above; only this class reads them.
         */
        private const val EXTRA_NAVIGATE_AFTER_AUTH_TO = "biz.cylevik.winline.extras.SELECTED_RIGHT_MENU_ITEM"
        private const val EXTRA_AUTH_SOURCE = "biz.cylevik.winline.extras.EXTRA_AUTH_SOURCE"
        private const val EXTRA_AUTH_DATA_KEY = "biz.cylevik.winline.extras.EXTRA_AUTH_DATA_KEY"

        /**
         * The navigation target is always stored, even when null; the source is stored only when
         * given.
         */
        fun newInstance(to: NavigateTo? = null, authSource: AuthSource? = null, ) : AuthFragment {
            return AuthFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_NAVIGATE_AFTER_AUTH_TO, to)
                    authSource?.let { putSerializable(EXTRA_AUTH_SOURCE, it) }
                }
            }
        }

        /**
         * Only the auth data is stored, so navigateTo and source stay null; the bundle is still
         * set, so requireArguments does not throw.
         */
        fun ofAuthData(authData: AuthData) =
            AuthFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_AUTH_DATA_KEY, authData)
                }
            }

        /**
         * Masking character that hidePassword passes to PasswordSymbolTransformationMethod.
         */
        private const val DOT = '\u2022'
    }

}
