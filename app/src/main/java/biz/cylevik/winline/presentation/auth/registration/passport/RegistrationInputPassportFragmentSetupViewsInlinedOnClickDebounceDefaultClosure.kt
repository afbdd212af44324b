/*
 * Handles the continue tap: it sends two analytics events and puts the fragment into its loading
 * state. In full passport mode it reads every validator's text and submits it through the
 * presenter's sendFilledPassport. The same posted-runnable debounce as the other listeners blocks
 * repeat taps for delayMs.
 */
package biz.cylevik.winline.presentation.auth.registration.passport

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class RegistrationInputPassportFragmentSetupViewsInlinedOnClickDebounceDefaultClosure(
        private val delayMs: Long,
        private val fragment: RegistrationInputPassportFragment,
) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            AnalyticsUtils.sendFirebaseEvent("FIO_REG_FORM_CONTINUE_BUTTON_TAP")
            AnalyticsUtils.sendMyTrackerEvent("Identy_needpasport_enter")
            fragment.switchToLoad()
            // In SNILS-only mode this listener submits nothing after switching to loading.
            if (!fragment.isNeedShowOnlySnils()) {
                fragment.run {
                    val passportId = passportIdValidator.getInputText()
                    presenter.sendFilledPassport(birthPlaceValidator.getInputText(),
                            snilsValidator.getInputText(),
                            passportId.substring(0, 4).trim(),
                            passportId.substring(4).trim(),
                            issuedByValidator.getInputText(),
                            divisionCodeValidator.getInputText(),
                            residencePlaceValidator.getInputText())
                }
            }
            view.postDelayed({ notClicked = true }, delayMs) //debounce
        }
    }
}
