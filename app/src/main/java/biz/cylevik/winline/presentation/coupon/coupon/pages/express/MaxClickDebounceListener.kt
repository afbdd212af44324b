/*
 * Debounced handler for the max button that hides the keyboard and asks the presenter to process a
 * max click for the adapter's current bets. Repeat clicks are blocked for delayMs.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.view.View

import biz.cylevik.base.extension.hideKeyboard

class MaxClickDebounceListener(private val delayMs: Long,
                               private val fragment: CouponExpressFragment) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            fragment.view?.hideKeyboard()
            fragment.presenter.processMaxClick(fragment.adapter.bets)

            // Unlocks after delayMs; clicks arriving before then are dropped, not queued.
            v.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
