/*
 * Click listener that, on a first tap, hides the promo link and shows the promo code input, then
 * ignores every further tap until delayMs has passed.
 */
package biz.cylevik.winline.presentation.auth.registration2.main

import android.view.View
import biz.cylevik.winline.databinding.RegistrationFragmentBinding

class RegistrationFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure7x1(
    private val delayMs: Long,
    private val binding: RegistrationFragmentBinding
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            binding.tvLinkPromo.visibility = View.GONE
            binding.inputPromoCode.visibility = View.VISIBLE

            // The flag is reset from the view's queue, so taps inside delayMs are dropped.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
