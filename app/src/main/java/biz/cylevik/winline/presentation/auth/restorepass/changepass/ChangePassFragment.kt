/*
 * Screen for entering a new password twice, which carries a login, SMS code, phone and birth date
 * in its arguments and hands them to ChangePassPresenter. onViewCreated sets up the base state
 * views, creates the presenter, configures both password fields, optionally asks the presenter to
 * restore saved state, wires the buttons and starts the presenter. onStop packs field text and
 * arguments into ChangePassScreenData for the presenter, and restoreDataToFields writes such data
 * back. The validators mark fields with errors as a side effect, while the presenter reports
 * results through showError, closeChangePassScreen and makeLogin, which route to MainActivity or
 * an alert.
 */
package biz.cylevik.winline.presentation.auth.restorepass.changepass

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.edittext.PasswordSymbolTransformationMethod
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.ChangePassScreenData
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentChangePasswordBinding
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.views.registration.RegTextInputLayout
import org.koin.android.ext.android.getKoin

class ChangePassFragment : BaseFragment(), ScreenState, ChangePassPresenter.View {

    companion object {
        const val TAG = "ChangePassFragment"
        /**
         * Bullet character that hidePassword uses to mask each typed symbol.
         */
        private const val DOT = '\u2022'
        private const val LOGIN_KEY = "biz.cylevik.winline.LOGIN_KEY"
        private const val SMS_CODE_KEY = "biz.cylevik.winline.SMS_CODE_KEY"
        private const val PHONE_KEY = "biz.cylevik.winline.PHONE_KEY"
        private const val BDATE_KEY = "biz.cylevik.winline.BDATE_KEY"

        private const val ARG_IS_RESTORE = "biz.cylevik.winline.args.IS_RESTORE"

        /**
         * Null values are not stored at all, so a later getInt, getLong or getDouble on a missing
         * key returns 0; the -1 fallbacks in saveFields apply only when arguments itself is null.
         */
        fun newInstance(
            login: String?,
            smsCode: Int?,
            phone: Long?,
            bdate: Double?,
            isRestore: Boolean
        ) =
            ChangePassFragment().apply {
                arguments =
                    Bundle().apply {
                        login?.let { putString(LOGIN_KEY, it) }
                        smsCode?.let { putInt(SMS_CODE_KEY, it) }
                        phone?.let { putLong(PHONE_KEY, it) }
                        bdate?.let { putDouble(BDATE_KEY, it) }
                        // Always written, so onViewCreated can tell a restored screen from a fresh
                        // one.
                        putBoolean(ARG_IS_RESTORE, isRestore)
                    }
            }
    }

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    private var _binding: FragmentChangePasswordBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView clears _binding.
     */
    private val binding: FragmentChangePasswordBinding get() = _binding!!
    override val mainView: View get() = binding.rootView
    override val enableBackNavigation: Boolean get() = true
    override val needCloseAfterAuth: Boolean get() = true
    override val isNeedOnResumeAction: Boolean get() = true

    internal lateinit var presenter: ChangePassPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the toolbar home item reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext(), R.color.colorAccent, R.color.colorAccent)
        switchToMain(false)
        // The presenter must exist before the restore call and presenter.start below.
        presenter = ChangePassPresenter(getKoin(), view = this)
        setupPasswordsViews()
        // This runs after setupPasswordsViews and before setupViews, so the description built in
        // setupViews reads the login from whatever arguments are current at that point.
        if (arguments?.getBoolean(ARG_IS_RESTORE) == true) {
            presenter.restoreStateIfNeed("ChangePassFragment.Data")
        }
        setupViews()
        presenter.start()
    }

    override fun onStop() {
        // State is saved before super.onStop while the binding is still alive, since
        // onDestroyView, which nulls it, runs later; the key must match the one used in
        // onViewCreated.
        presenter.saveState(saveFields(), "ChangePassFragment.Data")
        super.onStop()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupViews() = with(binding) {
        tvDescription.text =
            getString(R.string.chage_pass_description, arguments?.getString(LOGIN_KEY))
        // Debounced click handler of the continue button
        btnContinue.setOnClickListener(
            ChangePassFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure4x1(
                DEFAULT_DELAY_MS,
                this@ChangePassFragment,
                binding
            )
        )
        // After the toggle the caret is put at the end of the text, but only while that field has
        // focus.
        btnVisibilityPassword.setOnClickListener {
            onVisibilityPasswordClick(vgPasswordField)
            if (vgPasswordField.isFocusedField()) {
                vgPasswordField.setSelection(vgPasswordField.getLength())
            }
        }
        btnVisibilityRepeatPassword.setOnClickListener {
            onVisibilityPasswordClick(vgRepeatPasswordField)
            if (vgRepeatPasswordField.isFocusedField()) {
                vgRepeatPasswordField.setSelection(vgRepeatPasswordField.getLength())
            }
        }
    }

    /**
     * Replaces the whole arguments bundle, so ARG_IS_RESTORE is dropped and later saveFields calls
     * read the restored login, code, phone and birth date.
     */
    override fun restoreDataToFields(data: ChangePassScreenData) = with(binding) {
        vgPasswordField.text = data.password
        vgRepeatPasswordField.text = data.repeatPassword
        arguments = Bundle().apply {
            putString(LOGIN_KEY, data.login)
            putInt(SMS_CODE_KEY, data.smsCode)
            putLong(PHONE_KEY, data.phone)
            putDouble(BDATE_KEY, data.bdate)
        }
    }

    /**
     * Empty text is saved as an empty string rather than null.
     */
    fun saveFields(): ChangePassScreenData {
        val password = binding.vgPasswordField.text?.toString().orEmpty()
        val repeatPassword = binding.vgRepeatPasswordField.text?.toString().orEmpty()
        val smsCode = arguments?.getInt(SMS_CODE_KEY) ?: -1
        val phone = arguments?.getLong(PHONE_KEY) ?: -1L
        val bdate = arguments?.getDouble(BDATE_KEY) ?: -1.0
        val login = arguments?.getString(LOGIN_KEY) ?: ""
        return ChangePassScreenData(
            password = password,
            repeatPassword = repeatPassword,
            login = login,
            smsCode = smsCode,
            phone = phone,
            bdate = bdate
        )
    }

    /**
     * Only an inputType exactly equal to TYPE_TEXT_VARIATION_PASSWORD, as set by hidePassword,
     * leads to showing; any other value, such as the visible-password type set by showPassword,
     * hides again.
     */
    private fun onVisibilityPasswordClick(
        editText: RegTextInputLayout
    ) = when (editText.inputType) {
        InputType.TYPE_TEXT_VARIATION_PASSWORD -> {
            showPassword(editText)
        }
        else -> {
            hidePassword(editText)
        }
    }

    private fun setupPasswordsViews() = with(binding) {
        // Inserted text is kept only when every character is an ASCII letter or digit; otherwise
        // the whole chunk is dropped, so pasting "abc1!" finds 4 matches for 5 characters and
        // inserts nothing, while "abc1" passes unchanged.
        val filter = InputFilter { source, _, _, _, _, _ ->
            val pattern = Regex("[A-Za-z0-9]")
            val notMatchedItems = pattern.findAll(source).count() != source.length
            return@InputFilter if (notMatchedItems) "" else source
        }
        vgPasswordField.filters = vgPasswordField.filters.plus(filter)
        vgRepeatPasswordField.filters = vgPasswordField.filters.plus(filter)
        // The repeat field is the last input, so its keyboard action is Done.
        vgRepeatPasswordField.imeOptions = EditorInfo.IME_ACTION_DONE
        hidePassword(vgPasswordField)
        hidePassword(vgRepeatPasswordField)
        // Posted so the change runs after the view is laid out; the single-line label then
        // auto-sizes between 9 and 13 sp in 2 sp steps, that is 9, 11 or 13 sp.
        vgPasswordField.post {
            vgPasswordField.tvReg.maxLines = 1
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                vgPasswordField.tvReg,
                9,
                13,
                2,
                TypedValue.COMPLEX_UNIT_SP
            )
        }
        // When focus is lost, isPasswordCorrect runs and sets its own error text for a bad length;
        // nothing happens for a valid one.
        vgPasswordField.addOnFocusChangeListener { _, hasFocus ->
            when {
                hasFocus -> vgPasswordField.setHint(getString(R.string.chage_pass_hint_pass_up))
                isPasswordCorrect().not() -> vgPasswordField.isErrorEnabled = true
                else -> {
                }
            }
        }
        // Any edit clears the error, and the lock icon is gray while the text is blank and orange
        // otherwise.
        vgPasswordField.addTextChangedListener {
            vgPasswordField.isErrorEnabled = false
            ivPassword.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    if (it.isBlank()) {
                        R.drawable.ic_reg_lock_gray
                    } else {
                        R.drawable.ic_reg_lock_orange
                    }
                )
            )
        }
        vgRepeatPasswordField.addTextChangedListener(
            ChangePassFragmentSetupPasswordsViewsClosure1x4(
                binding,
                this@ChangePassFragment
            )
        )
    }

    private fun hidePassword(
        editText: RegTextInputLayout
    ) {
        // The eye icon is chosen by comparing with vgPasswordField, so any other field passed in
        // updates the repeat-password button.
        editText.transformationMethod = PasswordSymbolTransformationMethod(DOT)
        editText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
        if (editText == binding.vgPasswordField) {
            binding.btnVisibilityPassword.setImageDrawable(
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_eye_no_active)
            )
        } else {
            binding.btnVisibilityRepeatPassword.setImageDrawable(
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_eye_no_active)
            )
        }
    }

    private fun showPassword(
        editText: RegTextInputLayout
    ) = with(editText) {
        // Characters are shown as typed, and the inputType switch is what
        // onVisibilityPasswordClick checks on the next click.
        transformationMethod = HideReturnsTransformationMethod.getInstance()
        inputType =
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        if (editText == binding.vgPasswordField) {
            binding.btnVisibilityPassword.setImageDrawable(
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_eye_active)
            )
        } else {
            binding.btnVisibilityRepeatPassword.setImageDrawable(
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_eye_active)
            )
        }
    }

    /**
     * Valid lengths are 6 to 20 inclusive: 5 fails, 6 and 20 pass, 21 fails; null text also fails
     * because null is not in the range. A failure also shows the length error on the field.
     */
    internal fun isPasswordCorrect(): Boolean {
        val passwordLength = binding.vgPasswordField.text?.length
        return if (passwordLength in (6..20)) {
            true
        } else {
            binding.vgPasswordField.isErrorEnabled = true
            binding.vgPasswordField.setError(getString(R.string.restore_pass_wrong_pass_lenth))
            false
        }
    }

    /**
     * Length is checked first, so "abc" against "abcdef" reports the length error, while "abcdefg"
     * against "abcdefh" passes the length check and reports the mismatch.
     */
    internal fun isRepeatPasswordCorrect(): Boolean {
        val passwordLength = binding.vgRepeatPasswordField.text?.length
        return if (passwordLength in (6..20)) {
            val isEquals =
                binding.vgRepeatPasswordField.text.toString() == binding.vgPasswordField.text.toString()
            if (isEquals) {
                true
            } else {
                binding.vgRepeatPasswordField.isErrorEnabled = true
                binding.vgRepeatPasswordField.setError(getString(R.string.restore_pass_passwprds_not_equals))
                return false
            }
        } else {
            binding.vgRepeatPasswordField.isErrorEnabled = true
            binding.vgRepeatPasswordField.setError(getString(R.string.restore_pass_wrong_pass_lenth))
            false
        }
    }

    override fun reloadAction() {
        // Nothing
    }

    override fun showError(title: Int, message: Int) {
        // Ignores callbacks that arrive when the fragment has no view.
        if (view == null) return
        switchToMain(false)
        showAlert(title, message)
    }

    /**
     * Hides the keyboard, shows the success popup and then the main screen; both calls do nothing
     * unless the host activity is MainActivity.
     */
    override fun closeChangePassScreen() {
        act?.hideKeyboard()
        (activity as? MainActivity)?.showChangePassSuccessPopup()
        (activity as? MainActivity)?.showMainScreen()
    }

    private fun showAlert(title: Int, message: Int) {
        // Also requires a context, since the dialog builder calls requireContext.
        if (view == null || context == null) return
        switchToMain(false)
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Only returns the screen to its main content; e is not displayed here.
     */
    override fun showDefaultError(e: DefaultError) {
        switchToMain(false)
    }

    /**
     * Logs in with the new password using AuthType.LOGIN; it does nothing unless the host is
     * MainActivity.
     */
    override fun makeLogin(login: String, password: String) {
        (activity as? MainActivity)?.makeLogin(login, password, AuthType.LOGIN)
    }

    override fun onBackPressed() {
        // The keyboard is hidden before the base class handles back navigation.
        act?.hideKeyboard()
        super.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter stops before _binding is cleared, and onStop has already saved the fields
        // by this point.
        presenter.stop()
        _binding = null
    }
}
