/*
 * Passes a click to the fragment's free-bet handler, then ignores further clicks on any view using
 * this listener until delayMs has passed.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.view.View

class FreeBetDebounceClickListener(private val delayMs: Long,
                                   private val fragment: CouponExpressFragment) : View.OnClickListener {

    /**
     * Cleared on the accepted click and set again by the delayed callback.
     */
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            fragment.processFreeBetClick()
            v.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
