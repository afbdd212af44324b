/*
 * Opens a spinner-only date picker for the passport issue date and hands the picked date to the
 * presenter's updatePassportIssuedDate, which clamps, formats and shows it. The picker's upper
 * limit comes from the presenter's passportIssuedDateMaxDateTime. The dialog is added to the
 * fragment's dialog list. Repeat taps are dropped until delayMs after the last accepted tap, when
 * a posted runnable resets the flag.
 */
package biz.cylevik.winline.presentation.auth.registration.passport

import android.app.DatePickerDialog
import android.view.View
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.time.LocalDate
import java.util.concurrent.TimeUnit

class RegistrationInputPassportFragmentSetupBirthdayViewsInlinedOnClickDebounceDefaultClosure(
        private val delayMs: Long,
        private val fragment: RegistrationInputPassportFragment,
) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            val currentDate: LocalDate = LocalDate.now()
            val dialog = DatePickerDialog(fragment.requireContext(), R.style.CustomDatePickerDialogTheme, { _, year, month, day ->
                val issuedDate = currentDate.withYear(year).withMonth(month + 1).withDayOfMonth(day)
                fragment.presenter.updatePassportIssuedDate(issuedDate)
            }, currentDate.year, currentDate.monthValue, currentDate.dayOfMonth)
            dialog.datePicker.spinnersShown = true
            // DatePicker wants epoch milliseconds, so the seconds from toEpochSecond are converted
            // with TimeUnit.
            dialog.datePicker.maxDate = TimeUnit.SECONDS.toMillis(DateTimeController.toZoneDateTime(fragment.presenter.passportIssuedDateMaxDateTime).toEpochSecond())
            dialog.datePicker.calendarViewShown = false
            dialog.setTitle(null)
            dialog.show()
            fragment.dialogs.add(dialog)
            view.postDelayed({ notClicked = true }, delayMs)//debounce
        }
    }
}
