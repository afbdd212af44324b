/*
 * Debounced tap handler from the promotions fragment's listener setup. The first tap asks the
 * fragment's promo-code controller to open the promo-code panel together with the overlay view. If
 * the controller is null, nothing opens but the debounce still engages until delayMs passes.
 */
package biz.cylevik.winline.presentation.promotions

import android.view.View
import biz.cylevik.winline.databinding.FragmentPromotionsMainBinding

class PromotionsMainFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure3x1(
    private val delayMs: Long,
    private val fragment: PromotionsMainFragment,
    private val binding: FragmentPromotionsMainBinding
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            fragment.promoCodeController?.open(
                binding.incPromocodePanel.vgPromoCodePanel,
                binding.vOverlay
            )

            v.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
