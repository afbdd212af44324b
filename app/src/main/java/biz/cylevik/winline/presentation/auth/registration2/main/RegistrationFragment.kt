/*
 * Runs a registration form that collects a phone number, a password and an optional promo code,
 * asks the presenter for an SMS code and opens the SMS step once the presenter calls nextScreen.
 * onViewCreated builds the views and listeners, creates the presenter and then refills the form
 * from saved data, so the presenter exists before any button can trigger register. The presenter
 * reports back through the View methods, which switch between loading and content or show error
 * dialogs and bottom sheets. Form data is captured in onPause and written to shared preferences in
 * onStop, with the password left out. onDestroyView stops the presenter and releases the binding.
 */
package biz.cylevik.winline.presentation.auth.registration2.main

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.GsonProvider
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.RegistrationFragmentBinding
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.auth.registration.AgreementHelper
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetDialog
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils.sendGlobalMyTrackerEvent
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource2

import com.google.gson.reflect.TypeToken

import org.koin.android.ext.android.getKoin

/**
 * Acts as the presenter's View, as a ScreenState for the loading and error switching, and as the
 * callback that AgreementHelper uses when the user continues from the agreement.
 */
class RegistrationFragment : BaseFragment(), RegistrationPresenter.View, ScreenState,
    AgreementHelper.Callback {

    /**
     * Set in onCreateView and cleared in onDestroyView; code that may run after the view is gone
     * reads it with safe calls.
     */
    internal var binding: RegistrationFragmentBinding? = null

    /**
     * Lazy because requireContext only works once the fragment is attached; the helper is built on
     * its first use.
     */
    private val agreementHelper by lazy {
        AgreementHelper(requireContext(), this)
    }

    /**
     * Read from the arguments that newInstance puts in; requireArguments throws if there are no
     * arguments, and the cast throws if the key is missing.
     */
    private val source: RegistrationSource2 by lazy {
        requireArguments().getSerializable(KEY_REG_SOURCE) as RegistrationSource2
    }

    /**
     * Assigned in onViewCreated; register or onDestroyView called before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: RegistrationPresenter


    override val isNeedOnResumeAction = true
    override val needHideBottomNavigation = true
    override val needCloseAfterAuth = true
    private val gson = GsonProvider.get()

    /**
     * In-memory snapshot of the form taken in onPause; it is the only source for refilling the
     * password, because the stored copy always has an empty password.
     */
    private var screenRestoringData: InputData? = null


    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    /**
     * Uses !!, so reading it after onDestroyView has nulled the binding throws.
     */
    override val mainView: View get() = binding!!.vgContent

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RegistrationFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DisplayUtils.hideKeyboard(view)
        sendGlobalMyTrackerEvent(
            "registr_v2_open",
            mapOf("source" to source.value)
        )

        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupToolbar()
        setupViews()
        setupListeners()
        // Created after the views are set up and before restoreInputData, so every later View
        // callback and register call finds an initialised presenter.
        presenter = RegistrationPresenter(getKoin(), view = this)
        restoreInputData()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    private fun setupToolbar() {
        binding?.apply {
            incRegToolbar.vgBack.setOnClickListener(
                RegistrationFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@RegistrationFragment
                )
            )
            incRegToolbar.tvAuth.setOnClickListener(
                RegistrationFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@RegistrationFragment
                )
            )
        }
    }

    private fun setupListeners() {
        binding?.apply {
            tvLinkPromo.setOnClickListener(
                RegistrationFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure7x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this
                )
            )
            btnRegister.setOnClickListener(
                RegistrationFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure7x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@RegistrationFragment
                )
            )
            // Returning true consumes the touch, so taps on the background only hide the keyboard
            // and go no further.
            root.setOnTouchListener { view, _ ->
                DisplayUtils.hideKeyboard(view, true)
                true
            }
            llContent.setOnTouchListener { view, _ ->
                DisplayUtils.hideKeyboard(view, true)
                true
            }
        }
    }

    private fun setupViews() {
        binding?.apply {
            btnRegister.setBackgroundOrange(false)
            btnRegister.setText(getString(R.string.registration_button))
            inputPromoCode.setupDefaultState()
            setConfirmationRequiredText()

            inputPhone.callback = RegistrationFragmentSetupViewsClosure1x1(this, this@RegistrationFragment)
            inputPassword.setCallback(RegistrationFragmentSetupViewsClosure1x2(this, this@RegistrationFragment))
            // An empty promo code counts as acceptable. With a full phone and a correct password,
            // promo "" turns the button orange, while a non-empty promo that is not valid keeps it
            // plain.
            inputPromoCode.callback {
                btnRegister.setBackgroundOrange(
                    inputPhone.isPhoneNumberFull &&
                            inputPassword.isPasswordCorrect() &&
                            (inputPromoCode.getPromoCode().isNullOrEmpty() || inputPromoCode.isPromoCodeValid)
                )
            }
        }
    }

    private fun errorStatusRegistration() {
        binding?.apply {
            inputPassword.setupErrorState(isError = true)
            if (inputPromoCode.isVisible) {
                inputPromoCode.setPromoCodeNotFoundError()
            }
        }
    }

    /**
     * With both the password and the phone valid the progress is 40, with neither valid it is 0,
     * and with exactly one valid it is 20.
     */
    fun updateRegProgressBar() {
        binding?.apply {
            val progress = when {
                inputPassword.isPasswordCorrect() && inputPhone.isPhoneNumberFull -> 40
                inputPassword.isPasswordCorrect().not() && inputPhone.isPhoneNumberFull.not() -> 0
                else -> 20
            }
            // The animated setProgress(int, boolean) exists only from API 24, so older devices set
            // the value without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(progress, true)
            } else {
                progressBar.progress = progress
            }
        }
    }

    private fun setConfirmationRequiredText() {
        binding?.apply {
            val confirmationText = getString(R.string.confirmation_required_bottom_sheet_tetx_span)
            val description = getString(R.string.confirmation_required_registration_description)
            // Tapping the link logs both checkbox states, opens the full agreement, logs the docs
            // event and hides the keyboard. The link is drawn orange with no underline.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    sendGlobalMyTrackerEvent(
                        "Reg_details",
                        mapOf(
                            "\u0421heckbox_communications" to agreementHelper.informationCheckboxState()
                                .toString(),
                            "Checkbox_rules" to agreementHelper.ageAgreementState().toString()
                        )
                    )
                    showFullAgreementText()
                    sendGlobalMyTrackerEvent("registr_v2_docs")
                    act?.let {
                        DisplayUtils.hideKeyboard(it, true)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(requireContext(), R.color.orange_ff6a13)
                }
            }
            // The description and the clickable phrase are joined by a space, and only the phrase
            // carries the span.
            tvAgreement.text = SpannableStringBuilder()
                .append(description)
                .append(" ")
                .append(
                    confirmationText,
                    clickableSpan,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun showFullAgreementText() {
        // The dialog is stored in dialogs rather than only shown, so the base class can reach it.
        dialogs.add(agreementHelper.show())
    }

    /**
     * isRegisterButtonClicked is true for the button and false when re-entered from the agreement
     * callback, so Reg_start is logged only for a direct press.
     */
    fun register(isRegisterButtonClicked: Boolean) {
        binding?.apply {
            act?.let {
                DisplayUtils.hideKeyboard(it, true)
            }
            // Stops if the phone is incomplete, the password is incorrect, or a promo code is
            // entered but not valid; an empty promo code passes this check.
            if (inputPhone.isPhoneNumberFull.not() ||
                inputPassword.isPasswordCorrect().not() ||
                (inputPromoCode.getPromoCode()
                    .isNullOrEmpty()
                    .not() && inputPromoCode.isPromoCodeValid.not())
            ) {
                inputPhone.showInputRequirements()
                inputPassword.showInputRequirements()
                return
            }
            if (isRegisterButtonClicked) {
                sendGlobalMyTrackerEvent(
                    "Reg_start",
                    mapOf(
                        "\u0421heckbox_communications" to agreementHelper.informationCheckboxState()
                            .toString(),
                        "Checkbox_rules" to agreementHelper.ageAgreementState().toString()
                    )
                )
            }
            when {
                // If the agreement is not accepted, the agreement is shown instead of sending the
                // request; continuing from it calls onAgreementContinueCLicked, which runs this
                // method again.
                agreementHelper.isAgreed().not() -> {
                    agreementHelper.show()
                }
                else -> {
                    // The country is always taken from a fixed string resource, and a missing
                    // promo code is sent as an empty string.
                    presenter.getSmsCode(
                        phone = inputPhone.getEnteredPhone(),
                        password = inputPassword.getPassword(),
                        promoCode = inputPromoCode.getPromoCode().orEmpty(),
                        country = resources.getString(R.string.registration_russia)
                    )
                    sendGlobalMyTrackerEvent("registr_v2_proceed")
                }
            }

        }
    }

    override fun onAgreementContinueCLicked() {
        register(false)
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    override fun nextScreen(
        phone: String,
        password: String,
        promoCode: String,
        startTime: Long
    ) {
        router?.openRegistrationSms(phone, password, promoCode, startTime)
    }

    override fun showNetworkError() {
        // The dialog is skipped once the view has been destroyed.
        if (binding == null) return
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(R.string.data_request_error_message)
            .setNegativeButton(android.R.string.ok, null)
            .show()
        dialogs.add(dialog)
    }

    override fun showPhoneAlreadyExistError() {
        dialogs.add(
            androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(R.string.registration_error_phone_already_exist_title)
                .setMessage(R.string.registration_error_phone_already_exist_message)
                .setPositiveButton(R.string.dialog_ok) { dialog, _ ->
                    dialog.dismiss()
                    // Clears the phone so that a different number can be entered.
                    binding?.inputPhone?.phoneNumberClear()
                }
                .show()
        )
    }

    override fun showPromoCodeError(res: Int) {
        binding?.inputPromoCode?.setPromoCodeNotFoundError()
    }

    override fun showNonexistentPromoCodeDialog() {
        dialogs.add(
            androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setMessage(R.string.registration_error_nonexistent_promo_code_message)
                .setPositiveButton(R.string.registration_error_nonexistent_promo_code_change) { dialog, _ ->
                    dialog.dismiss()
                    // Both buttons dismiss the dialog and clear the promo code.
                    binding?.inputPromoCode?.clear()
                }
                .setNegativeButton(R.string.registration_error_nonexistent_promo_code_register) { dialog, _ ->
                    dialog.dismiss()
                    binding?.inputPromoCode?.clear()
                }
                .show()
        )
    }

    override fun showError(text: String) {
        dialogs.add(
            androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setMessage(text)
                .setPositiveButton(R.string.dialog_ok, null)
                .show()
        )
    }

    override fun showAccountAlreadyExist35Error() {
        showErrorBottomSheet(ErrorStyle.AlreadyExist35())
    }

    override fun showAccountAlreadyExist36Error() {
        showErrorBottomSheet(ErrorStyle.AlreadyExist36())
    }

    override fun showAccountAlreadyExistFrom37to41Error() {
        showErrorBottomSheet(ErrorStyle.AlreadyExistFrom37to41())
    }

    private fun showErrorBottomSheet(errorStyle: ErrorStyle) {
        // Any sheet already shown under the same tag is dismissed first, so only one error sheet
        // is on screen at a time.
        childFragmentManager.findFragmentByTag("ErrorBottomSheetDialog")?.let {
            if (it is ErrorBottomSheetDialog) {
                it.dismiss()
            }
        }
        val errorBottomSheetDialog = ErrorBottomSheetDialog.newInstance(
            errorStyle = errorStyle
        )
        // The sheet gets its destroy listener and click listener before it is shown.
        errorBottomSheetDialog.setDestroyListener(
            destroyListener = RegistrationFragmentShowErrorBottomSheetClosure2(errorBottomSheetDialog)
        )
        errorBottomSheetDialog.setClickListener(
            listener = RegistrationFragmentShowErrorBottomSheetClosure3(errorStyle, this, errorBottomSheetDialog)
        )
        runAction {
            errorBottomSheetDialog.show(
                childFragmentManager,
                "ErrorBottomSheetDialog"
            )
        }
    }

    private fun clearErrorBottomSheet() {
        // Also dismisses sheets that carry other tags, since it matches by type.
        childFragmentManager.fragments.forEach {
            if (it is ErrorBottomSheetDialog) {
                it.dismiss()
            }
        }
    }

    /**
     * Returns null once the binding is gone, which is why onPause can leave screenRestoringData
     * null after the view is destroyed.
     */
    private fun getInputData(): InputData? {
        return binding?.let {
            InputData(
                phone = getEnteredPhone(),
                password = it.inputPassword?.getPassword().orEmpty(),
                promo = it.inputPromoCode?.getPromoCode().orEmpty()
            )
        }
    }

    /**
     * An incomplete phone is stored as an empty string, so partial numbers are never saved or
     * restored.
     */
    private fun getEnteredPhone(): String {
        return binding?.inputPhone?.let {
            if (it.isPhoneNumberFull) {
                it.getEnteredPhone().orEmpty()
            } else ""
        }.orEmpty()
    }

    // Persists the entered form data, except the password, so it can be restored when the screen is opened again
    private fun saveInputData() {
        // Nothing is saved when the user is already logged in. If onPause left no snapshot, one is
        // taken here.
        if (isNowLoggedIn.not()) {
            if (screenRestoringData == null) {
                screenRestoringData = getInputData()
            }
            screenRestoringData?.let {
                // The password is replaced with an empty string before serialising, so it never
                // reaches shared preferences.
                val inputDataString = gson.toJson(
                    InputData(phone = it.phone, password = "", promo = it.promo)
                )
                SharedPreferencesManager
                    .getPreferences(requireContext())
                    .edit()
                    .putString(INPUT_DATA_KEY, inputDataString)
                    .apply()
            }
        }
    }

    override fun onPause() {
        // Taken before onStop runs saveInputData, so the stored data matches the form as it was
        // when the screen was paused.
        screenRestoringData = getInputData()
        super.onPause()
    }

    override fun onStop() {
        saveInputData()
        act?.let { DisplayUtils.hideKeyboard(it) }
        super.onStop()
    }

    private fun restoreInputData() {
        val inputDataString =
            SharedPreferencesManager
                .getPreferences(requireContext())
                .getString(INPUT_DATA_KEY, "")

        // A missing key gives the empty default, and nothing is restored in that case.
        if (inputDataString.isNullOrEmpty().not()) {
            // If Gson returns null for the stored string, the method exits without touching the
            // form.
            val inputData: InputData =
                gson.fromJson(inputDataString, object : TypeToken<InputData>() {}.type)
                    ?: return
            binding?.let {
                // The password comes only from the in-memory snapshot, so after the fragment
                // instance is recreated it is refilled as empty.
                it.inputPassword.setPassword(screenRestoringData?.password.orEmpty())
                if (inputData.phone.isNotBlank()) {
                    // Logged with source "cash" when a non-blank stored phone is put back into the
                    // field.
                    sendGlobalMyTrackerEvent(
                        "registr_v2_phone_input_finish",
                        mapOf(
                            "source" to "cash"
                        )
                    )
                    it.inputPhone.setEnteredPhone(inputData.phone)
                }
                // A stored promo code hides the link and shows the promo field already filled in.
                if (inputData.promo.isNotEmpty()) {
                    it.tvLinkPromo.isVisible = false
                    it.inputPromoCode.isVisible = true
                    it.inputPromoCode.setPromoCode(inputData.promo)
                }
            }
        }
    }

    /**
     * The presenter is stopped and the inputs, button and error sheets are cleared before the
     * binding is set to null, because every step after that point goes through the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        binding?.inputPassword?.clear()
        binding?.inputPhone?.clear()
        binding?.inputPromoCode?.clear()
        binding?.btnRegister?.clear()
        clearErrorBottomSheet()
        binding = null
    }

    override fun reloadAction() {}

    /**
     * Serialised with Gson under INPUT_DATA_KEY; the same type carries the in-memory snapshot and
     * the stored copy.
     */
    class InputData(val phone: String, val password: String, val promo: String)

    companion object {
        const val TAG = "RegistrationFragmentTag"
        private const val KEY_REG_SOURCE = "RegistrationFragment.REG_SOURCE"
        private const val INPUT_DATA_KEY = "RegistrationFragment.INPUT_DATA_KEY"
        /**
         * Stores the source as a Serializable argument, which is read lazily by the source
         * property.
         */
        fun newInstance(
            source: RegistrationSource2
        ): RegistrationFragment = RegistrationFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_REG_SOURCE, source)
            }
        }
    }

}
