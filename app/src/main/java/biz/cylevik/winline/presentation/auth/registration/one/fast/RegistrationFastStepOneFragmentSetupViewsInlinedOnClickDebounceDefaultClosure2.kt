/*
 * Debounced resend-SMS tap. It logs its own analytics event, then requests the code again through
 * proceedGetSmsCodeClick.
 */
package biz.cylevik.winline.presentation.auth.registration.one.fast

import android.view.View

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class RegistrationFastStepOneFragmentSetupViewsInlinedOnClickDebounceDefaultClosure2(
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
            AnalyticsUtils.sendFirebaseEvent("SHORT_REG_FORM_SEND_SMS_SECOND_TIME_TAP")
            fragment.proceedGetSmsCodeClick()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
