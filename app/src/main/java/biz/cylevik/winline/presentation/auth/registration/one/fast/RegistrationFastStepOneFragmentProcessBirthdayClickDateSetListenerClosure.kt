/*
 * Handles a date picked in the birthday DatePicker. It rebuilds the date on top of
 * minimumDateForRegistration, stores it through the presenter when it is on or before that bound,
 * and otherwise clears the stored birthday and shows an error.
 */
package biz.cylevik.winline.presentation.auth.registration.one.fast

import android.widget.DatePicker

import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import java.time.LocalDate

internal class RegistrationFastStepOneFragmentProcessBirthdayClickDateSetListenerClosure(
        private val minimumDateForRegistration: LocalDate,
        private val fragment: RegistrationFastStepOneFragment
) : (DatePicker, Int, Int, Int) -> Unit {

    override fun invoke(view: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months start at 0, hence month + 1. Example: a bound of 2006-03-31 and a pick
        // of year 2000, month 1, day 10 give 2000-03-31, then 2000-02-29 (clamped), then
        // 2000-02-10.
        val date = minimumDateForRegistration
            .withYear(year)
            .withMonth(month + 1)
            .withDayOfMonth(day)
        // Only a later date, which falls past the bound, is rejected.
        if (date.isBefore(minimumDateForRegistration) || date.isEqual(minimumDateForRegistration)) {
            fragment.presenter.updateUserBirthday(date)
        } else {
            fragment.presenter.clearBirthdayDate()
            fragment.showErrorBirthday(
                    R.string.registration_error_under_18_spaces,
                    fragment.birthdayFormatter.format(date))
        }
        // Sent after every pick, whether it was accepted or rejected.
        AnalyticsUtils.sendMyTrackerEvent("Reg_date")
    }
}
