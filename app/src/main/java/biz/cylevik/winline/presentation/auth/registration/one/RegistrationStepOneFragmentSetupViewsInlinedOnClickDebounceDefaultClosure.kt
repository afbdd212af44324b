/*
 * Click listener for the promo action. It logs the NORM_REG_FORM_PROMO_TAP analytics event and
 * then asks the fragment to show the promo code field, guarded by the notClicked flag.
 */
package biz.cylevik.winline.presentation.auth.registration.one

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class RegistrationStepOneFragmentSetupViewsInlinedOnClickDebounceDefaultClosure(
    private val delayMs: Long,
    private val fragment: RegistrationStepOneFragment
) : View.OnClickListener {
    // Ignores further clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The event is sent before the field is shown, so it is logged even if showing the
            // field throws.
            AnalyticsUtils.sendFirebaseEvent("NORM_REG_FORM_PROMO_TAP")
            fragment.showPromoCodeField()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
