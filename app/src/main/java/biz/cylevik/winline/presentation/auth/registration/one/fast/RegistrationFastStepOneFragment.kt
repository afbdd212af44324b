package biz.cylevik.winline.presentation.auth.registration.one.fast

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.GsonProvider
import biz.cylevik.base.edittext.PasswordSymbolTransformationMethod
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentRegistrationFastStepOneBinding
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.auth.registration.AgreementTextHelper
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetDialog
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource
import biz.cylevik.winline.presentation.utils.helper.PhoneNumberHelper
import biz.cylevik.winline.presentation.views.registration.AbsRegTextInputLayout
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.koin.android.ext.android.getKoin

/**
 * One-screen registration of the OLD flow: phone, password, birthday and an optional promo code,
 * then the SMS code; registration signs the user in (RegistrationFastStepOnePresenter).
 */
class RegistrationFastStepOneFragment : BaseFragment(), RegistrationFastStepOnePresenter.View, ScreenState {

    companion object {
        const val TAG = "RegistrationFastStepOneFragment"

        private const val ARG_IS_RESTORE = "biz.cylevik.winline.args.IS_RESTORE"
        private const val ARG_SOURCE = "biz.cylevik.winline.args.REGISTRATION_SOURCE"
        private const val DATA_KEY = "RegistrationStepOneFragment.Data"

        /** Same key the attribution code stores the campaign link under. */
        private const val UTM_KEY = "AnalyticsUtils.SHARED_PREFS_UTM_KEY"

        private const val DOT = '\u2022'

        fun newInstance(isRestore: Boolean, source: RegistrationSource) =
            RegistrationFastStepOneFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_RESTORE, isRestore)
                    putSerializable(ARG_SOURCE, source)
                }
            }
    }

    /** Fields kept between visits; the password is never stored. */
    class ScreenData(val phone: String, val bdate: String?, val promoCode: String)

    private var _binding: FragmentRegistrationFastStepOneBinding? = null
    internal val binding get() = _binding!!

    internal lateinit var presenter: RegistrationFastStepOnePresenter
    private lateinit var phoneNumberHelper: PhoneNumberHelper

    internal val birthdayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    private var isSmsCodeRequested = false

    private val source: RegistrationSource? by lazy {
        arguments?.getSerializable(ARG_SOURCE) as? RegistrationSource
    }

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    override val mainView: View get() = binding.vgContent
    override val isNeedOnResumeAction: Boolean = true
    override val needHideBottomNavigation: Boolean = true
    override val needCloseAfterAuth: Boolean = true

    override fun reloadAction() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRegistrationFastStepOneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext(), R.color.colorAccent, R.color.colorAccent)
        presenter = RegistrationFastStepOnePresenter(getKoin(), view = this)
        setupViews()
        if (arguments?.getBoolean(ARG_IS_RESTORE) == true) restoreRegistrationDataIfNeed()
        AnalyticsUtils.sendGlobalMyTrackerEvent("Reg_open", mapOf("Source" to (source?.value ?: "")))
        presenter.start()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    private fun setupViews() = with(binding) {
        incToolbar.toolbar.setNavigationOnClickListener { onBackPressed() }
        vgContent.setOnTouchListener { v, _ ->
            v.hideKeyboard()
            true
        }
        setupPhoneViews()
        setupPasswordViews()
        setBirthdayClickListeners()
        setupClearView(vgPromoCodeField, ivClearPromoCode)

        tvAgreement.text = AgreementTextHelper(requireContext()).getFullAgreementText()
        tvAgreement.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        switchAgreement.setOnCheckedChangeListener { _, _ -> checkGetSmsAvailability() }

        tvHavePromoCode.setOnClickListener(
            RegistrationFastStepOneFragmentSetupViewsInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, this@RegistrationFastStepOneFragment)
        )
        btnResendSms.setOnClickListener(
            RegistrationFastStepOneFragmentSetupViewsInlinedOnClickDebounceDefaultClosure2(DEFAULT_DELAY_MS, this@RegistrationFastStepOneFragment)
        )
        btnGetSmsCode.setOnClickListener(
            RegistrationFastStepOneFragmentSetupViewsInlinedOnClickDebounceDefaultClosure3(DEFAULT_DELAY_MS, this@RegistrationFastStepOneFragment)
        )
        btnRegister.setOnClickListener(
            RegistrationFastStepOneFragmentSetupViewsInlinedOnClickDebounceDefaultClosure4(DEFAULT_DELAY_MS, this@RegistrationFastStepOneFragment)
        )
        val openAuth = RegistrationFastStepOneFragmentSetupViewsInlinedOnClickDebounceDefaultClosure5(DEFAULT_DELAY_MS, this@RegistrationFastStepOneFragment)
        btnLogIn.setOnClickListener(openAuth)
        tvAlreadyRegistered.setOnClickListener(openAuth)

        vgSmsCodeField.addTextChangedListener { code ->
            if (_binding == null) return@addTextChangedListener
            btnRegister.isEnabled = code.isNotBlank()
            ivSmsCode.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    if (code.isBlank()) R.drawable.ic_reg_dialog_gray else R.drawable.ic_reg_dialog_orange
                )
            )
        }
        vgSmsCode.visibility = View.GONE
        btnRegister.visibility = View.GONE
        btnGetSmsCode.isEnabled = false
    }

    private fun setupPhoneViews() = with(binding) {
        phoneNumberHelper = PhoneNumberHelper(vgPhoneNumberField.etReg, PhoneNumberHelper.RUS_PHONE_NUMBER)
        vgPhoneNumberField.setHint("+7 (XXX) XXX-XX-XX")
        vgPhoneNumberField.addTextChangedListener { text ->
            if (_binding == null) return@addTextChangedListener
            val phone = PhoneNumberHelper.clearPhoneMask(text)
            ivClearPhone.visibility = if (phone.isNotBlank()) View.VISIBLE else View.GONE
            ivPhone.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    if (phone.isBlank()) R.drawable.ic_reg_phone_gray else R.drawable.ic_reg_phone_orange
                )
            )
            vgPhoneNumberField.isErrorEnabled = false
            checkGetSmsAvailability()
        }
        vgPhoneNumberField.addOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (!phoneNumberHelper.isEnabled) phoneNumberHelper.enable()
                phoneNumberHelper.setPhoneCursorPositionToLeft()
            } else if (!isPhoneCorrect() && phoneNumberHelper.isNotEmpty) {
                vgPhoneNumberField.setError(getString(R.string.registration_fast_error_phone_number))
            }
        }
        vgPhoneNumberField.etReg.setOnClickListener { phoneNumberHelper.setPhoneCursorPositionToLeft() }
        vgPhoneNumberField.setOnEditorActionListener(
            RegistrationFastStepOneFragmentSetupPhoneViewsClosure1x1(binding, this@RegistrationFastStepOneFragment)
        )
        ivClearPhone.setOnClickListener { vgPhoneNumberField.text = "" }
    }

    private fun setupPasswordViews() = with(binding) {
        hidePassword()
        vgPasswordField.addTextChangedListener { _ ->
            if (_binding == null) return@addTextChangedListener
            if (isPasswordCorrect()) vgPasswordField.isErrorEnabled = false
            checkGetSmsAvailability()
        }
        vgPasswordField.imeOptions = EditorInfo.IME_ACTION_DONE
        btnVisibilityPassword.setOnClickListener {
            presenter.onVisibilityPasswordClick(vgPasswordField.inputType)
            if (vgPasswordField.isFocusedField()) vgPasswordField.setSelection(vgPasswordField.getLength())
        }
    }

    private fun setBirthdayClickListeners() = with(binding) {
        tvBirthdayFilledText.visibility = View.GONE
        tvBirthdayHint.visibility = View.VISIBLE
        vgBirthday.setOnClickListener(
            RegistrationFastStepOneFragmentSetBirthdayClickListenersInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, this@RegistrationFastStepOneFragment)
        )
        ivBirthday.setOnClickListener(
            RegistrationFastStepOneFragmentSetBirthdayClickListenersInlinedOnClickDebounceDefaultClosure2(DEFAULT_DELAY_MS, this@RegistrationFastStepOneFragment)
        )
        ivClearBirthday.setOnClickListener(
            RegistrationFastStepOneFragmentSetBirthdayClickListenersInlinedOnClickDebounceDefaultClosure3(DEFAULT_DELAY_MS, this@RegistrationFastStepOneFragment)
        )
    }

    private fun setupClearView(editText: AbsRegTextInputLayout<*>, clearView: View) {
        clearView.setOnClickListener(
            RegistrationFastStepOneFragmentSetupClearViewInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, editText)
        )
    }

    private fun isPhoneCorrect() = phoneNumberHelper.isNotEmpty && !phoneNumberHelper.enteredPhone.contains('X')

    private fun isPasswordCorrect() = binding.vgPasswordField.text?.length in 6..20

    private fun checkGetSmsAvailability() {
        val b = _binding ?: return
        b.btnGetSmsCode.isEnabled = !isSmsCodeRequested && isPhoneCorrect() && isPasswordCorrect() &&
            presenter.birthdayDate != null && b.switchAgreement.isChecked
    }

    internal fun proceedGetSmsCodeClick() {
        act?.hideKeyboard()
        presenter.getSmsCode(phoneNumberHelper.enteredPhone, getString(R.string.registration_russia))
    }

    internal fun proceedRegisterClick() {
        act?.hideKeyboard()
        presenter.register(
            phone = phoneNumberHelper.enteredPhone,
            password = binding.vgPasswordField.text?.toString().orEmpty(),
            smsCode = binding.vgSmsCodeField.text?.toString().orEmpty(),
            promoCode = binding.vgPromoCodeField.text?.toString().orEmpty(),
            utm = SharedPreferencesManager.getPreferences(requireContext()).getString(UTM_KEY, null).orEmpty()
        )
    }

    internal fun sendRegisterAnalytics() {
        AnalyticsUtils.sendMyTrackerEvent("Reg_finish")
    }

    override fun showBirthday(birthday: LocalDate) = with(binding) {
        tvBirthdayHint.visibility = View.GONE
        tvBirthdayFilledText.visibility = View.VISIBLE
        tvBirthdayFilledText.text = getString(R.string.registration_fast_birth_date)
        tvBirthdayFilledText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        tvBirthdayFilled.visibility = View.VISIBLE
        tvBirthdayFilled.text = birthdayFormatter.format(birthday)
        ivBirthday.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reg_calendar_orange))
        ivClearBirthday.visibility = View.VISIBLE
        checkGetSmsAvailability()
    }

    /** Shows the rejected date with a red caption. */
    internal fun showErrorBirthday(error: Int, textPresent: String) = with(binding) {
        tvBirthdayHint.visibility = View.GONE
        tvBirthdayFilled.visibility = View.VISIBLE
        tvBirthdayFilled.text = textPresent
        tvBirthdayFilledText.visibility = View.VISIBLE
        tvBirthdayFilledText.text = getString(error, textPresent)
        tvBirthdayFilledText.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
        ivClearBirthday.visibility = View.VISIBLE
        checkGetSmsAvailability()
    }

    override fun processBirthdayClick(minimumDateForRegistration: LocalDate) {
        val listener = RegistrationFastStepOneFragmentProcessBirthdayClickDateSetListenerClosure(minimumDateForRegistration, this)
        val current = presenter.birthdayDate ?: minimumDateForRegistration
        DatePickerDialog(
            requireContext(),
            R.style.CustomDatePickerDialogTheme,
            { picker, year, month, day -> listener(picker, year, month, day) },
            current.year,
            current.monthValue - 1,
            current.dayOfMonth
        ).apply {
            dialogs.add(this)
            datePicker.spinnersShown = true
            datePicker.calendarViewShown = false
            setTitle(null)
        }.show()
    }

    override fun onGetSmsCode() = with(binding) {
        isSmsCodeRequested = true
        vgSmsCode.visibility = View.VISIBLE
        btnRegister.visibility = View.VISIBLE
        btnRegister.isEnabled = false
        btnGetSmsCode.visibility = View.GONE
        setIsEnabledForClearView(false)
    }

    override fun setIsEnabledForClearView(isEnabled: Boolean) = with(binding) {
        val visibility = if (isEnabled) View.VISIBLE else View.GONE
        ivClearPhone.visibility = visibility
        ivClearBirthday.visibility = if (isEnabled && presenter.birthdayDate != null) View.VISIBLE else View.GONE
        vgPhoneNumberField.setEnabled(isEnabled)
        vgPasswordField.setEnabled(isEnabled)
        vgBirthday.isEnabled = isEnabled
    }

    override fun showResendTimer(remainSec: Long) {
        val b = _binding ?: return
        b.btnResendSms.isEnabled = false
        b.btnResendSms.text = getString(R.string.registration_fast_resent_sms_code_remain, remainSec)
    }

    override fun showResend(isVisible: Boolean) {
        val b = _binding ?: return
        if (isVisible) {
            b.btnResendSms.text = getString(R.string.registration_fast_resent_sms_code)
            b.btnResendSms.isEnabled = true
        } else {
            b.btnResendSms.isEnabled = false
        }
    }

    override fun showContent() {
        if (_binding == null) return
        switchToMain()
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showSmsCodeError(res: Int) {
        val b = _binding ?: return
        b.vgSmsCodeField.setError(getString(res))
        b.vgSmsCodeField.isErrorEnabled = true
    }

    override fun showPromoCodeError(res: Int) {
        val b = _binding ?: return
        b.vgPromoCodeField.setError(getString(res))
        b.vgPromoCodeField.isErrorEnabled = true
    }

    override fun showError(text: String) {
        if (_binding == null) return
        dialogs.add(AlertDialog.Builder(requireContext()).setMessage(text).setPositiveButton(R.string.dialog_ok, null).show())
    }

    override fun showPhoneAlreadyExistError() {
        if (_binding == null) return
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.registration_error_phone_already_exist_title)
                .setMessage(R.string.registration_error_phone_already_exist_message)
                .setPositiveButton(R.string.dialog_ok, null)
                .show()
        )
    }

    override fun showNonexistentPromoCodeDialog() {
        if (_binding == null) return
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.registration_error_nonexistent_promo_code_message)
                .setPositiveButton(R.string.registration_error_nonexistent_promo_code_change) { d, _ -> d.dismiss() }
                .setNegativeButton(R.string.registration_error_nonexistent_promo_code_register) { d, _ ->
                    d.dismiss()
                    binding.vgPromoCodeField.text = ""
                    proceedRegisterClick()
                }
                .show()
        )
    }

    override fun showAccountAlreadyExist35Error() = showErrorBottomSheet(ErrorStyle.AlreadyExist35())

    override fun showAccountAlreadyExist36Error() = showErrorBottomSheet(ErrorStyle.AlreadyExist36())

    override fun showAccountAlreadyExist37Error() = showErrorBottomSheet(ErrorStyle.AlreadyExistFrom37to41())

    override fun showAccountAlreadyExist40And41Error() = showErrorBottomSheet(ErrorStyle.AlreadyExistFrom37to41())

    private fun showErrorBottomSheet(errorStyle: ErrorStyle) {
        if (_binding == null) return
        val dialog = ErrorBottomSheetDialog.newInstance(errorStyle = errorStyle)
        dialog.setClickListener(object : ErrorBottomSheetDialog.ClickListener {
            override fun actionForButton1() {
                dialog.dismiss()
                router?.openAuthScreen()
            }

            override fun actionForButton2() {
                dialog.dismiss()
                if (errorStyle !is ErrorStyle.AlreadyExist35) router?.openRestorePass()
            }
        })
        runAction { dialog.show(childFragmentManager, "ErrorBottomSheetDialog") }
    }

    override fun closeUnLoggedInFragments() {
        if (router?.topFragment === this) router?.popBackStack()
    }

    override fun clearRegistrationSharedPrefs() {
        context?.let {
            SharedPreferencesManager.getPreferences(it).edit().putString(DATA_KEY, "").apply()
        }
    }

    override fun showPassword() = with(binding) {
        vgPasswordField.transformationMethod = HideReturnsTransformationMethod.getInstance()
        vgPasswordField.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        btnVisibilityPassword.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_eye_active))
    }

    override fun hidePassword() = with(binding) {
        vgPasswordField.transformationMethod = PasswordSymbolTransformationMethod(DOT)
        vgPasswordField.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
        btnVisibilityPassword.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_eye_no_active))
    }

    private fun restoreRegistrationDataIfNeed() {
        val json = SharedPreferencesManager.getPreferences(requireContext()).getString(DATA_KEY, "")
        if (json.isNullOrEmpty()) return
        val data: ScreenData = GsonProvider.get()
            .fromJson(json, RegistrationFastStepOneFragmentRestoreRegistrationDataIfNeedInlinedFromJsonClosure().type)
            ?: return
        if (data.phone.isNotBlank()) {
            phoneNumberHelper.enable()
            binding.vgPhoneNumberField.textWithSelection = data.phone
        }
        data.bdate?.let { presenter.updateUserBirthday(LocalDate.parse(it)) }
        if (data.promoCode.isNotBlank()) {
            binding.vgHavePromoCode.visibility = View.GONE
            binding.vgPromoCode.visibility = View.VISIBLE
            binding.vgPromoCodeField.text = data.promoCode
        }
    }

    override fun onStop() {
        if (_binding != null && !isSmsCodeRequested) {
            val data = ScreenData(
                phone = phoneNumberHelper.unformattedMask,
                bdate = presenter.birthdayDate?.toString(),
                promoCode = binding.vgPromoCodeField.text?.toString().orEmpty()
            )
            SharedPreferencesManager.getPreferences(requireContext()).edit()
                .putString(DATA_KEY, GsonProvider.get().toJson(data))
                .apply()
        }
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        act?.hideKeyboard()
        _binding = null
    }
}
