/*
 * Handles the date chosen in a date picker and builds a LocalDate from the picker's year,
 * zero-based month and day. If that date is on or before minimumDateForRegistration, the
 * fragment's presenter stores it; otherwise a short under-18 toast is shown.
 */
package biz.cylevik.winline.presentation.auth.registration.one

import android.widget.DatePicker
import android.widget.Toast
import biz.cylevik.winline.R
import java.time.LocalDate

internal class RegistrationStepOneFragmentProcessBirthdayClickDateSetListenerClosure(
    private val minimumDateForRegistration: LocalDate,
    private val fragment: RegistrationStepOneFragment
) : (DatePicker, Int, Int, Int) -> Unit {
    override fun invoke(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        // The picker's month is zero-based, so month 0 becomes January. withMonth clamps the day
        // to the month's length before withDayOfMonth sets the picked day.
        val chosenDate = minimumDateForRegistration.withYear(year)
            .withMonth(month + 1)
            .withDayOfMonth(day)
        // A date equal to the minimum is accepted. For example, with a minimum of 2006-05-10, the
        // date 2006-05-10 passes and 2006-05-11 shows the toast.
        if (chosenDate.isBefore(minimumDateForRegistration) || chosenDate.isEqual(
                minimumDateForRegistration
            )
        ) {
            fragment.presenter.updateUserBirthday(chosenDate)
        } else {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.registration_error_under_18),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
