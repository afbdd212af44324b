/*
 * Handles the hour and minute picked in a time picker for a call request. On the max day it caps
 * them at the current time and joins them with the already selected date. It then either passes
 * the result to the fragment's presenter or shows a toast.
 */
package biz.cylevik.winline.presentation.auth.registration.two

import android.widget.TimePicker
import android.widget.Toast

import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import java.time.LocalDateTime
import java.time.ZonedDateTime

class RegistrationStepTwoFragmentShowTimePickerTimeSetListenerClosure(
    private val selectedDate: LocalDateTime,
    private val maxDate: ZonedDateTime,
    private val nowDate: LocalDateTime,
    private val fragment: RegistrationStepTwoFragment
) : (TimePicker, Int, Int) -> Unit {
    override fun invoke(timePicker: TimePicker, hour: Int, minute: Int) {
        // On the max day (matched by day of month only), any hour at or past the current hour
        // becomes the current hour, so at 10:30 now a pick of 12 gives 10.
        val localHour = if (selectedDate.dayOfMonth == maxDate.dayOfMonth && hour >= nowDate.hour) {
            nowDate.hour
        } else {
            hour
        }
        // Minute is clamped only when the picked time is at or past the time of now, so at 10:30
        // now on the max day 12:10 gives 10:30 and 09:50 stays 09:50.
        val localMinute =
            if (selectedDate.dayOfMonth == maxDate.dayOfMonth &&
                (hour > nowDate.hour || hour == nowDate.hour && minute >= nowDate.minute)
            ) {
                nowDate.minute
            } else {
                minute
            }

        val date = selectedDate
            .withHour(localHour)
            .withMinute(localMinute)

        AnalyticsUtils.sendFirebaseEvent("REQUEST_CALL_REG_FORM_IND_TIME_CHOOSE_TAP")
        // A time later than one minute before now goes to the presenter; an earlier one shows a
        // toast, and only while the fragment still has a context.
        if (date.isAfter(nowDate.minusMinutes(1))) fragment.presenter.updateCallDateTime(date)
        else if (fragment.context != null) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.registration_step_two_incorrect_date),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
