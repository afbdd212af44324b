/*
 * Click handler for the max-sum action. After hiding the keyboard it passes the fragment's bets,
 * system size and variant count to the presenter's processMaxClick, then ignores further clicks
 * until delayMs has passed.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.view.View
import biz.cylevik.base.extension.hideKeyboard

class CouponSystemFragmentSetupMakeBetPanelLambdaInlinedOnClickDebounceDefaultClosure9x1(private val delayMs: Long,
                                                                                         private val fragment: CouponSystemFragment) :
    View.OnClickListener {
    /**
     * Guard flag cleared on a handled click and reset by the delayed post on the clicked view.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            fragment.view?.let { it.hideKeyboard() }

            fragment.presenter.processMaxClick(fragment.adapter.bets,
                                               fragment.countExpressOfSystem,
                                               fragment.variantsCount)

            view.postDelayed({
                                 notClicked = true
                             }, delayMs)
        }
    }
}
