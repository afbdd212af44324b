/*
 * Click listener that logs NORM_REG_FORM_SEND_SMS_SECOND_TIME_TAP and then runs the fragment's SMS
 * code request. This is the same call that Closure3 makes, but with a different event.
 */
package biz.cylevik.winline.presentation.auth.registration.one

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class RegistrationStepOneFragmentSetupViewsInlinedOnClickDebounceDefaultClosure2(
    private val delayMs: Long,
    private val fragment: RegistrationStepOneFragment
) : View.OnClickListener {
    // Ignores further clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            AnalyticsUtils.sendFirebaseEvent("NORM_REG_FORM_SEND_SMS_SECOND_TIME_TAP")
            // The request runs after the event is sent, so only the event name tells this tap
            // apart from the Closure3 tap.
            fragment.proceedGetSmsCodeClick()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
