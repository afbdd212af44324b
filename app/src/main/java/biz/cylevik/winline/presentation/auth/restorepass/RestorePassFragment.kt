/*
 * Runs the restore password screen: the user enters a phone number and birthday, asks the
 * presenter for an SMS code, then types that code and moves on to the change password screen. The
 * fragment owns the views and the phone mask helper, and the presenter owns the chosen birthday,
 * which the fragment reads back through getBirthdayDate. The screen's fields are saved under the
 * "RestorePassFragment.Data" preferences key on every stop except one after a back press, and back
 * also removes that key. Arguments pick the start path: newInstance(true) restores the saved
 * state, and ofData prefills the fields from the given phone and birthday.
 */
package biz.cylevik.winline.presentation.auth.restorepass

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.requestKeyboardFocus
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.RestorePassScreenData
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentRestorePassBinding
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.helper.PhoneNumberHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.koin.android.ext.android.getKoin

class RestorePassFragment : BaseFragment(), RestorePassPresenter.View, ScreenState {

    private var _binding: FragmentRestorePassBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, so posted and text callbacks
     * check _binding or view before using it.
     */
    internal val binding: FragmentRestorePassBinding get() = _binding!!

    internal lateinit var presenter: RestorePassPresenter

    private lateinit var phoneNumberHelper: PhoneNumberHelper

    internal val birthdayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    /**
     * Becomes true in showSmsField and is never reset in this class.
     */
    internal var isSmsCodeRequested = false

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override val enableBackNavigation: Boolean = true
    override val isNeedOnResumeAction: Boolean = true
    override val needCloseAfterAuth: Boolean = true

    override fun reloadAction() {}

    override val navigationColorResId: Int? = R.color.gray_454647

    override val mainView: View
        get() = binding.rootView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRestorePassBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GestureBusinessStatisticsHelper.updateProperty("restorePassword")

        initCrossFadeAnimator()

        addLoadAndErrorViews(requireContext(), R.color.colorAccent, R.color.colorAccent)

        switchToMain(false)
        setupView()

        // The presenter is built after setupView has created phoneNumberHelper, and before
        // restoring or prefilling, because restoreDataToFields needs both the helper and
        // presenter.getBirthdayDate.
        presenter = RestorePassPresenter(getKoin(), view = this)

        // A missing flag counts as false, so instances made by ofData take the prefill path.
        val isRestore = arguments?.getBoolean(ARG_IS_RESTORE) ?: false
        if (isRestore) {
            presenter.restoreStateIfNeed("RestorePassFragment.Data")
        } else {
            processInputData()
        }
        presenter.start()
    }

    override fun onStop() {
        // Runs on every stop except the one after leaving with back, so the entered phone and
        // chosen birthday survive until onBackPressed removes the saved key.
        if (isLeavingByBack) {
            isLeavingByBack = false
        } else {
            val phone = phoneNumberHelper.enteredPhone
            val birthday = presenter.getBirthdayDate()
            val data = RestorePassScreenData(phone, birthday)
            presenter.saveState(data, "RestorePassFragment.Data")
        }
        super.onStop()
    }

    /**
     * Set only in onBackPressed, and cleared by the next onStop so that later stops save again.
     */
    private var isLeavingByBack = false

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    private fun setupView() {
        binding.vgRootView.setOnTouchListener { v, _ ->
            v.hideKeyboard()
            true
        }

        // Posted so it runs after the field is laid out; if the view is destroyed before then,
        // _binding is null and the block does nothing.
        binding.vgSmsCodeField.post {
            val view = _binding ?: return@post
            val tvCode = view.vgSmsCodeField.tvReg
            tvCode.maxLines = 1
            // Keeps the code label on one line, shrinking it between 8 and 11 dip in steps of 2
            // dip.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tvCode, 8, 11, 2, TypedValue.COMPLEX_UNIT_DIP
            )
        }
        // Caps the code at 8 characters; eight digits, up to 99,999,999, still fit in the Int that
        // openChangePass makes with toInt().
        binding.vgSmsCodeField.filters = arrayOf(InputFilter.LengthFilter(8))
        binding.btnContinue.setOnClickListener(
            RestorePassFragmentSetupViewInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, this)
        )

        setupPhoneViews()
        setupBirthdayViews()
        setupResendCodeViews()

        binding.vgPhoneNumberField.etReg.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter stops before the binding is dropped, while the views it may call still
        // exist.
        presenter.stop()
        act?.hideKeyboard()
        _binding = null
    }

    private fun setupResendCodeViews() {
        binding.btnResendSms.setOnClickListener(
            RestorePassFragmentSetupResendCodeViewsInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, this)
        )
        // In the code stage, this watcher alone decides whether Continue is enabled: enabled for
        // any non-empty text. Whitespace such as "  " is not empty but is blank, so it enables the
        // button yet keeps the gray icon.
        binding.vgSmsCodeField.etReg.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                view ?: return
                binding.btnContinue?.isEnabled = !s.isNullOrEmpty()

                val ivDrawable = if (s?.isBlank() == true) {
                    R.drawable.ic_reg_dialog_gray
                } else {
                    R.drawable.ic_reg_dialog_orange
                }
                binding.ivSmsCode.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        ivDrawable
                    )
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    /**
     * Both checks are needed: showErrorBirthday can fill the label while the presenter holds no
     * date, and then this returns false.
     */
    internal fun isBdateCorrect() =
        !binding.tvBirthdayFilled.text.isNullOrEmpty() && presenter.getBirthdayDate() != null

    /**
     * Any 'X' left in enteredPhone counts as an unfinished number.
     */
    internal fun isPhoneCorrect() = phoneNumberHelper.isNotEmpty &&
            !phoneNumberHelper.enteredPhone.contains('X')

    /**
     * The phone is written only when it differs from the bare mask, and the helper is enabled
     * first so the text goes through it. The check at the end runs whether or not a birthday was
     * passed.
     */
    override fun restoreDataToFields(data: RestorePassScreenData) {
        if (phoneNumberHelper.unformattedMask != data.phone) {
            enablePhoneHelper()
            binding.vgPhoneNumberField.textWithSelection = data.phone
        }
        data.bdate?.let { presenter.updateUserBirthday(it) }

        checkGetSmsAvailability()
    }

    /**
     * Gates Continue in the data stage: both the phone and the birthday must pass.
     */
    internal fun checkGetSmsAvailability() {
        val isPhoneCorrect = isPhoneCorrect()
        val isBdateCorrect = isBdateCorrect()
        binding.btnContinue?.isEnabled = isPhoneCorrect && isBdateCorrect
    }

    /**
     * Swaps the hint for the filled label in normal colors, which undoes any red error styling
     * from showErrorBirthday, then rechecks Continue.
     */
    override fun showBirthday(birthday: LocalDate) {
        binding.apply {
            tvBirthdayHint.visibility = View.GONE
            tvBirthdayFilledText.visibility = View.VISIBLE
            tvBirthdayFilledText.text = getString(R.string.registration_fast_birth_date)
            tvBirthdayFilledText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            tvBirthdayFilled.visibility = View.VISIBLE
            ivBirthday.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_reg_calendar_orange
                )
            )
            val birthdayText = birthdayFormatter.format(birthday)
            tvBirthdayFilled.text = birthdayText
            tvBirthdayFilled.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_020202))
            ivClearBirthday.visibility = View.VISIBLE
        }
        checkGetSmsAvailability()
    }

    private fun setupBirthdayViews() {
        binding.tvBirthdayFilledText.visibility = View.GONE
        binding.tvBirthdayHint.visibility = View.VISIBLE
        setBirthdayClickListeners()
    }

    private fun setBirthdayClickListeners() {
        val binding = binding
        binding.vgBirthday.setOnClickListener(
            RestorePassFragmentSetBirthdayClickListenersLambdaInlinedOnClickDebounceDefaultClosure14x1(
                DEFAULT_DELAY_MS,
                binding,
                this
            )
        )
        binding.ivClearBirthday.setOnClickListener(
            RestorePassFragmentSetBirthdayClickListenersLambdaInlinedOnClickDebounceDefaultClosure14x2(
                DEFAULT_DELAY_MS,
                binding,
                this
            )
        )
    }

    /**
     * DatePickerDialog counts months from 0 while LocalDate counts from 1, so March (monthValue 3)
     * opens the picker at month 2. The dialog goes into the base class's dialogs list and uses
     * spinners with no calendar view.
     */
    override fun processBirthdayClick(minimumDateForRegistration: LocalDate) {
        val dateSetListener =
            RestorePassFragmentProcessBirthdayClickDateSetListenerClosure(minimumDateForRegistration, this)

        // An already chosen birthday takes precedence over the minimum allowed date
        val currentDate = presenter.getBirthdayDate() ?: minimumDateForRegistration

        val dialog = DatePickerDialog(
            requireContext(),
            R.style.CustomDatePickerDialogTheme,
            { picker, year, month, day ->
                dateSetListener(picker, year, month, day)
            },
            currentDate.year,
            currentDate.monthValue - 1,
            currentDate.dayOfMonth
        ).apply {
            dialogs.add(this)
            datePicker.spinnersShown = true
            datePicker.calendarViewShown = false
            setTitle(null)
        }
        dialog.show()
    }

    /**
     * Shows textPresent in the date slot with the error message in red above it; Continue is not
     * rechecked here.
     */
    internal fun showErrorBirthday(error: Int, textPresent: String) {
        binding.apply {
            tvBirthdayFilled.visibility = View.VISIBLE
            tvBirthdayHint.visibility = View.GONE
            ivClearBirthday.visibility = View.VISIBLE
            tvBirthdayFilled.text = textPresent
            tvBirthdayFilledText.text = getString(error)
            tvBirthdayFilledText.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            tvBirthdayFilledText.visibility = View.VISIBLE
        }
    }

    /**
     * Moves to the code stage: it shows the message, locks the phone and birthday inputs, reveals
     * the code area and disables Continue until the code watcher sees text. Then it puts keyboard
     * focus in the code field.
     */
    override fun showSmsField(title: Int, message: Int) {
        switchToMain(false)
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        )
        disableDataFields()
        binding.vgSmsCode.visibility = View.VISIBLE
        isSmsCodeRequested = true
        binding.btnContinue.isEnabled = false
        requireContext().requestKeyboardFocus(binding.vgSmsCodeField.etReg)
    }

    /**
     * Removes the clear buttons and click handlers, so the phone and birthday cannot change after
     * a code is requested.
     */
    private fun disableDataFields() {
        binding.ivClearPhone.visibility = View.GONE
        binding.ivClearPhone.isClickable = false
        binding.ivClearBirthday.visibility = View.GONE
        binding.ivClearBirthday.isClickable = false

        binding.vgPhoneNumberField.apply {
            setEnabled(false)
            isFocusable = false
            setOnClickListener(null)
        }
        binding.vgBirthday.apply {
            isEnabled = false
            setOnClickListener(null)
        }
    }

    /**
     * The loading view is replaced by the main view before the message dialog opens; the fields
     * stay editable.
     */
    override fun showValidateUserDataError(title: Int, message: Int) {
        switchToMain(false)
        activity?.hideKeyboard()
        dialogs.add(
            AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show())
    }

    override fun showDefaultError() {
        activity?.hideKeyboard()
        switchToMain(false)
    }

    /**
     * Needs the host to be MainActivity to show the network toast.
     */
    internal fun showDisconnectError() {
        switchToMain(false)
        activity?.hideKeyboard()
        (activity as MainActivity).showNetworkDisableToast(null)
    }

    /**
     * Hiding only disables the button, so the countdown text from showResendTimer stays on it.
     */
    override fun showResend(isVisible: Boolean) {
        if (isVisible) {
            binding.btnResendSms.text =
                resources.getString(R.string.registration_fast_resent_sms_code)
            binding.btnResendSms.isEnabled = true
        } else {
            binding.btnResendSms.isEnabled = false
        }
    }

    /**
     * Puts the remaining seconds into the button label through the string resource's format
     * argument.
     */
    override fun showResendTimer(remainSec: Long) {
        binding.btnResendSms.text =
            getString(R.string.registration_fast_resent_sms_code_remain, remainSec)
    }

    /**
     * This screen is popped before the change password screen opens, so back from there does not
     * return here.
     */
    override fun openChangePass(login: String, smsCode: String, phone: Long, bdate: Double) {
        runAction {
            parentFragmentManager.popBackStack()
            router?.openChangePassScreen(
                login,
                smsCode.toInt(),
                phone,
                bdate,
                false
            )
        }
    }

    override fun showDefaultError(e: DefaultError) {
        switchToMain(false)
    }

    /**
     * The flag is set before super.onBackPressed so the onStop that follows skips saving; the
     * saved key is also removed here.
     */
    override fun onBackPressed() {
        act?.hideKeyboard()
        isLeavingByBack = true
        clearRestoreData()
        super.onBackPressed()
    }

    /**
     * Uses the same key as saveState and restoreStateIfNeed; if the three strings differ, the
     * saved data is never cleared.
     */
    private fun clearRestoreData() {
        SharedPreferencesManager.getPreferences(requireContext())
            .edit()
            .remove("RestorePassFragment.Data")
            .apply()
    }

    /**
     * The toolbar home button behaves like back, including clearing the saved data.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * With an empty or missing phone nothing is prefilled. The birthday arrives in the ISO form
     * written by ofData, e.g. "1990-03-05", which LocalDate.parse reads back; an empty string
     * means no birthday.
     */
    private fun processInputData() {
        val phone = requireArguments().getString(ARG_PHONE_KEY) ?: ""
        if (phone.isNotEmpty()) {
            val bdateStr = requireArguments().getString(ARG_BIRTHDAY_KEY) ?: ""
            if (bdateStr.isNotEmpty()) {
                val bday = LocalDate.parse(bdateStr)
                restoreDataToFields(RestorePassScreenData(phone, bday))
            } else {
                restoreDataToFields(RestorePassScreenData(phone, null))
            }
        }
    }
    internal val enteredPhone get() = phoneNumberHelper.enteredPhone

    private fun setupPhoneViews() {
        phoneNumberHelper = PhoneNumberHelper(
            binding.vgPhoneNumberField.etReg,
            PhoneNumberHelper.RUS_PHONE_NUMBER
        )
        // Follows the unmasked text: the clear button and orange icon show only while some digits
        // are present.
        binding.vgPhoneNumberField.addTextChangedListener {
            val text = PhoneNumberHelper.clearPhoneMask(it)
            binding.ivClearPhone.visibility = if (text.isNotBlank()) View.VISIBLE else View.GONE
            binding.ivPhone.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    if (text.isBlank()) {
                        R.drawable.ic_reg_phone_gray
                    } else {
                        R.drawable.ic_reg_phone_orange
                    }
                )
            )
        }
        // This mask-shaped hint is replaced by the string resource on the first text change, in
        // the listener below.
        binding.vgPhoneNumberField.setHint("+7 (XXX) XXX-XX-XX")

        // Each edit removes a shown error and rechecks whether Continue can be enabled.
        binding.vgPhoneNumberField.addTextChangedListener {
            view ?: return@addTextChangedListener
            binding.vgPhoneNumberField?.isErrorEnabled = false
            binding.vgPhoneNumberField?.setHint(getString(R.string.registration_fast_phone))
            checkGetSmsAvailability()
        }

        // Gaining focus switches the mask on and moves the cursor to the first free position;
        // losing focus with an unfinished number shows the error.
        binding.vgPhoneNumberField.addOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                enablePhoneHelper()
                phoneNumberHelper.setPhoneCursorPositionToLeft()
            } else if (!isPhoneCorrect()) {
                binding.vgPhoneNumberField.setError(getString(R.string.registration_fast_error_phone_number))
            }
        }
        binding.vgPhoneNumberField.etReg.setOnClickListener {
            phoneNumberHelper.setPhoneCursorPositionToLeft()
        }
        // Clearing the text fires both watchers, which hide this button and disable Continue.
        binding.ivClearPhone.setOnClickListener { binding.vgPhoneNumberField.text = "" }
    }

    /**
     * Repeat calls do nothing once the helper is enabled, so the cursor moves only on the first
     * call.
     */
    private fun enablePhoneHelper() {
        if (!phoneNumberHelper.isEnabled) {
            phoneNumberHelper.enable()
            phoneNumberHelper.setPhoneCursorPositionToLeft()
        }
    }

    /**
     * Clears every item the host added, so this screen shows no menu actions.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    companion object {

        const val TAG = "RestorePassFragment"

        private const val ARG_IS_RESTORE = "biz.cylevik.winline.args.IS_RESTORE"
        private const val ARG_PHONE_KEY = "biz.cylevik.winline.args.ARG_PHONE_KEY"
        private const val ARG_BIRTHDAY_KEY = "biz.cylevik.winline.args.ARG_BIRTHDAY_KEY"

        /**
         * The fragment reads only the restore flag, so the fields come from the saved state and
         * not from arguments.
         */
        fun newInstance(isRestore: Boolean) = RestorePassFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_IS_RESTORE, isRestore)
            }
        }

        /**
         * A null birthday is stored as "", which processInputData reads as no birthday.
         */
        fun ofData(phone: String, birthday: LocalDate?) = RestorePassFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PHONE_KEY, phone)
                putString(ARG_BIRTHDAY_KEY, birthday?.toString() ?: "")
            }
        }

    }
}
