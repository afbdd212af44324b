/*
 * Debounced tap on the promo-code prompt. It swaps the prompt for the promo input and sends two
 * analytics events.
 */
package biz.cylevik.winline.presentation.auth.registration.one.fast

import android.view.View
import android.view.inputmethod.EditorInfo

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class RegistrationFastStepOneFragmentSetupViewsInlinedOnClickDebounceDefaultClosure(
        private val delayMs: Long,
        private val fragment: RegistrationFastStepOneFragment
) : View.OnClickListener {

    /**
     * It is false from a tap until delayMs later.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.binding.vgHavePromoCode.visibility = View.GONE
            fragment.binding.vgPromoCode.visibility = View.VISIBLE
            // The password field now offers Next instead of its previous action, so the keyboard
            // can move on to the newly shown promo field.
            fragment.binding.vgPasswordField.imeOptions = EditorInfo.IME_ACTION_NEXT
            AnalyticsUtils.sendFirebaseEvent("SHORT_REG_FORM_PROMO_TAP")
            AnalyticsUtils.sendMyTrackerEvent("Reg_promo")
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
