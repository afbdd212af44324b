/*
 * Debounced click handler that submits a promo code through the controller. A blank field shows
 * the empty-input error and error background. Any other text shows the hint, switches to the
 * loading state and sends the code.
 */
package biz.cylevik.winline.presentation.mainscreen.bottom_sheets

import android.view.View
import biz.cylevik.winline.R

class PromoCodeControllerSetupViewsLambdaInlinedOnClickDebounceDefaultClosure5x3(
    private val delayMs: Long,
    private val controller: PromoCodeController
) : View.OnClickListener {

    /**
     * Cleared on an accepted click and set again delayMs later by a posted callback, so taps in
     * between are dropped.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            val promo = controller.vgPromoCodeField?.text?.toString()
            // Null (no field) and whitespace-only text both take the error branch.
            if (promo.isNullOrBlank()) {
                controller.vgPromoCodeField?.setError(controller.context.getString(R.string.promocode_default_error_empty_text))
                controller.vgPromoCodeField?.isErrorEnabled = true
                controller.setErrorBackground(true)
            } else {
                controller.vgPromoCodeField?.setHint(controller.context.getString(R.string.promocode_hint))
                controller.showViewByState(PromoCodeController.ScreenState.LOADING)
                controller.sendPromoCode(promo)
            }
            // Re-enable clicks once the debounce delay has passed
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
