/*
 * Runs the registration screen where the user orders a call. In onCreate the fragment builds a
 * presenter. After the view is created it starts the presenter and may load data. It also
 * implements the presenter's View callbacks, which show the need-call or waiting-call layout,
 * handle success and errors, and move between the loading, main and error states. The binding
 * exists only between onCreateView and onDestroyView, so the state callbacks check _binding first.
 * Every dialog the fragment opens is added to dialogs.
 */
package biz.cylevik.winline.presentation.auth.registration.two

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.os.bundleOf
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentRegistrationStepTwoBinding
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.profile.info.ProfileInfoFragment
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.util.Calendar

class RegistrationStepTwoFragment : BaseFragment(), RegistrationStepTwoPresenter.View,
    ScreenState {

    companion object {
        const val TAG = "RegistrationStepTwoFragment"

        private const val EXTRA_NEED_RELOAD_PROFILE = "biz.cylevik.winline.extras.NEED_RELOAD_PROFILE"

        /**
         * The flag is stored in the arguments Bundle, so the framework restores it when the
         * fragment is recreated.
         */
        fun newInstance(needReloadProfile: Boolean = false): RegistrationStepTwoFragment {
            return RegistrationStepTwoFragment().apply {
                this.arguments = bundleOf(EXTRA_NEED_RELOAD_PROFILE to needReloadProfile)
            }
        }
    }

    /**
     * Set in onCreate, so reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: RegistrationStepTwoPresenter

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override val isNeedOnResumeAction: Boolean = true
    override val needCloseAfterDeAuth: Boolean = true

    override var tvErrorMessage: TextView? = null

    /**
     * requireArguments throws if there are no arguments, so the fragment must be created through
     * newInstance.
     */
    private val needReloadProfile: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_NEED_RELOAD_PROFILE)
    }

    override val enableBackNavigation: Boolean = false
    override val navigationColorResId: Int = R.color.black

    private var _binding: FragmentRegistrationStepTwoBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override val mainView: ViewGroup
        get() = binding.vgContent

    override val needHideBottomNavigation: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // A new presenter is built each time onCreate runs, using the Koin container, the app
        // preferences and this fragment as its view.
        presenter = RegistrationStepTwoPresenter(
            di = getKoin(),
            prefs = SharedPreferencesManager.getPreferences(requireContext()),
            view = this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegistrationStepTwoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsUtils.sendFirebaseEvent("REQUEST_CALL_REG_FORM_SCREEN_VIEW")
        act?.let { it.hideKeyboard() }

        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupViews()

        // The loading state is shown only after the animator and the load and error views have
        // been set up.
        switchToLoad(false)
        presenter.start()

        // Data is loaded here only when curBalance is non-null. Otherwise nothing loads until
        // reloadData is called.
        if (this@RegistrationStepTwoFragment.curBalance != null) presenter.loadData(needReloadProfile)
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    fun reloadData() {
        presenter.loadData(needReloadProfile)
    }

    override fun updateRequestCallDisplayTime(dateTime: String) {
        binding.btnRequestCallState1.text = getString(
            R.string.registration_step_two_request_call_action_with_time,
            dateTime
        )
    }

    /**
     * The dialog starts at the current hour and minute in 24-hour mode. The chosen date, the
     * latest allowed moment and the current time are handed to the listener closure, which handles
     * the picked time.
     */
    internal fun showTimePicker(selectedDate: LocalDateTime, maxDate: ZonedDateTime) {
        if (context == null) return
        val calendar = LocalDateTime.now()
        val timeSetListener: (TimePicker, Int, Int) -> Unit =
            RegistrationStepTwoFragmentShowTimePickerTimeSetListenerClosure(selectedDate, maxDate, calendar, this)
        AnalyticsUtils.sendFirebaseEvent("REQUEST_CALL_REG_FORM_IND_TIME_TAP")
        TimePickerDialog(
            requireContext(),
            timeSetListener,
            calendar.hour,
            calendar.minute,
            true
        ).apply {
            setOnDismissListener { AnalyticsUtils.sendFirebaseEvent("REQUEST_CALL_REG_FORM_IND_TIME_CANCEL_TAP") }
            // Kept in dialogs along with every other dialog this fragment opens.
            dialogs.add(this)
            // Убираем стандартный заголовок, а время можно определить и так
            setTitle(null)
        }.show()
    }

    private fun showDatePicker() {
        if (context == null) return
        // The latest date is 14 days from now. For example, if now is the 3rd, the 17th is the
        // last day that can be picked.
        val calendar = LocalDateTime.now()
        val calendar2Weeks =
            DateTimeController.toZoneDateTime(calendar.plusDays(2 * 7))

        val dialog = DatePickerDialog(
            requireContext(),
            R.style.CustomDatePickerDialogTheme,
            { _, year, month, day ->
                showTimePicker(
                    calendar
                        .withYear(year)
                        .withMonth(month + 1)
                        .withDayOfMonth(day),
                    calendar2Weeks
                )
            },
            calendar.year, calendar.monthValue - 1, calendar.dayOfMonth
        ).apply {
            datePicker.apply {
                // The minimum is set one second before now so that today can still be selected.
                minDate = Calendar.getInstance().timeInMillis - 1000
                // Epoch seconds are turned into milliseconds, so any fraction of a second is
                // dropped.
                maxDate = calendar2Weeks.toEpochSecond() * 1000
            }
            // Убираем стандартный заголовок, a даты можно определить и так
            setTitle(null)
        }
        dialog.show()
        dialogs.add(dialog)

    }

    private fun setupViews() {
        // The button state is checked before the click listener is attached.
        presenter.checkRequestCallButtonState()

        val delay = DEFAULT_DELAY_MS

        binding.btnRequestCallState1.setOnClickListener(object : View.OnClickListener {
            // Blocks repeated taps. After a tap, further taps are ignored until DEFAULT_DELAY_MS
            // has passed, when the flag is reset through postDelayed on the same view.
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    AnalyticsUtils.sendFirebaseEvent("REQUEST_CALL_REG_FORM_ORDER_NOW_TAP")

                    // Each accepted tap shows the loading state and asks the presenter to request
                    // the call.
                    switchToLoad(false)
                    presenter.requestCall()
                    view.postDelayed({ notClicked = true }, delay)
                }
            }
        })
    }

    override fun onRequestCallSuccess(callTime: String) {
        // Every ProfileInfoFragment in the activity's fragment manager is reloaded before the
        // screen returns to its main state and shows the dialog.
        act?.supportFragmentManager?.fragments?.forEach { f ->
            if (f is ProfileInfoFragment) {
                f.reload()
            }
        }
        switchToMain()
        showRequestCallSuccessDialog(callTime)
    }

    private fun showRequestCallSuccessDialog(callTime: String?) {
        // Reloading the profile also starts here. A null callTime selects the call-now message,
        // and any other value is inserted into the dated message.
        presenter.reloadProfile()
        val message = if (callTime == null) {
            getString(R.string.registration_request_call_success_message_now)
        } else {
            getString(R.string.registration_request_call_success_message_with_date, callTime)
        }

        AnalyticsUtils.sendFirebaseEvent("POP_UP_REG_FORM_CALL_ORDERED_RISE")
        dialogs.add(
            AlertDialog.Builder(context)
                .setTitle(getString(R.string.registration_request_call_success_title))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    AnalyticsUtils.sendFirebaseEvent("POP_UP_REG_FORM_CALL_ORDERED_OK")
                    // The dialog cannot be cancelled, so pressing OK is the only way to close it,
                    // and doing so also pops this screen off the back stack.
                    act?.supportFragmentManager?.popBackStack()
                }
                .setCancelable(false)
                .show()
        )
    }

    override fun showError(textResId: Int) {
        // Uses the same title as the success dialog. The OK button only closes the dialog.
        switchToMain()
        dialogs.add(
            AlertDialog.Builder(context)
                .setTitle(getString(R.string.registration_request_call_success_title))
                .setMessage(textResId)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsUtils.sendFirebaseEvent("REQUEST_CALL_REG_FORM_BACK_BUTTON_TAP")
    }

    override fun onBackClick(): Boolean {
        // Finishes the whole activity instead of going back one screen, and returns true to report
        // the back press as handled.
        activity?.finish()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The presenter is stopped before the binding is cleared.
        presenter.stop()

        _binding = null
    }

    override fun needOpenOtherIdentificationScreen(state: Int, needRequestFio: Boolean) {
        // Switches to main only if the animator exists. Then runAction pops this screen and opens
        // the identification screen for the given state.
        if (viewCrossFadeAnimator != null) switchToMain()
        runAction {
            act?.supportFragmentManager?.popBackStack()
            router?.openIdentificationByState(state, needRequestFio)
        }
    }

    override fun showNeedCallState() {
        // Returns early once the view is destroyed, because binding would throw.
        if (_binding == null) return
        // This call passes false, unlike the plain switchToMain calls elsewhere in this fragment.
        switchToMain(false)
        with(binding) {
            btnRequestCallState1.visibility = View.VISIBLE
            vgIdentSecondState.visibility = View.GONE
        }
    }

    override fun showWaitingCallState(skypeCallAt: LocalDateTime) {
        if (_binding == null) return

        // Switches to main only if the animator exists. The layout then shows the waiting block in
        // place of the request button.
        if (viewCrossFadeAnimator != null) switchToMain()
        with(binding) {
            btnRequestCallState1.visibility = View.GONE
            vgIdentSecondState.visibility = View.VISIBLE
        }
    }

    override fun disableRequestCallButton() {
        binding.btnRequestCallState1.isEnabled = false
    }

    override fun enableRequestCallButton() {
        binding.btnRequestCallState1.isEnabled = true
    }

    override fun showDefaultError(e: DefaultError) {
        // The error text is set before switching to the error state.
        tvErrorMessage?.text = getString(R.string.data_request_error_message)
        switchToError()
    }

    override fun reloadAction() {
        // A reload only returns to the main state and does not load data again.
        switchToMain()
    }

}
