/*
 * Debounced continue tap. It requests the SMS code through proceedGetSmsCodeClick, the same path
 * as resend and the keyboard's Done, then logs two events.
 */
package biz.cylevik.winline.presentation.auth.registration.one.fast

import android.view.View

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class RegistrationFastStepOneFragmentSetupViewsInlinedOnClickDebounceDefaultClosure3(
        private val delayMs: Long,
        private val fragment: RegistrationFastStepOneFragment
) : View.OnClickListener {

    /**
     * It is false from a tap until delayMs later.
     */
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.proceedGetSmsCodeClick()
            AnalyticsUtils.sendFirebaseEvent("SHORT_REG_FORM_CONTINUE_BUTTON_TAP")
            AnalyticsUtils.sendMyTrackerEvent("Reg_start")
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
