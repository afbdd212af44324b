/*
 * Handles a date chosen in the birthday picker of the restore-password screen. It builds a
 * LocalDate and keeps it only when it is not after minimumDateForRegistration. It then updates the
 * presenter and the continue button, and it reports every pick to analytics.
 */
package biz.cylevik.winline.presentation.auth.restorepass

import android.widget.DatePicker
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import java.time.LocalDate

internal class RestorePassFragmentProcessBirthdayClickDateSetListenerClosure(
    private val minimumDateForRegistration: LocalDate,
    private val fragment: RestorePassFragment
) : (DatePicker, Int, Int, Int) -> Unit {
    override fun invoke(picker: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months are zero-based, so month 0 becomes January (1).
        val date = minimumDateForRegistration.withYear(year).withMonth(month + 1).withDayOfMonth(day)
        // For example, with a minimum of 2006-05-10, picking that day or an earlier one stores the
        // date, while 2006-05-11 clears it and shows the error.
        if (date.isBefore(minimumDateForRegistration) || date.isEqual(minimumDateForRegistration)) {
            fragment.presenter.updateUserBirthday(date)
            if (fragment.isPhoneCorrect()) {
                fragment.binding.btnContinue.isEnabled = true
            }
        } else {
            fragment.presenter.clearBirthdayDate()
            fragment.showErrorBirthday(
                R.string.registration_error_under_18_spaces,
                fragment.birthdayFormatter.format(date)
            )
            fragment.binding.btnContinue.isEnabled = false
        }
        AnalyticsUtils.sendMyTrackerEvent("Reg_date")
    }
}
