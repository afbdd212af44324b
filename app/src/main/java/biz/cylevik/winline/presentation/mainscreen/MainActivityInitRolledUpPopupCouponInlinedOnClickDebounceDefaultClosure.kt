/*
 * Debounces clicks on the rolled-up coupon: a first click opens the full coupon when the popup
 * exists and can show, and later clicks are ignored for the given delay.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.view.View

class MainActivityInitRolledUpPopupCouponInlinedOnClickDebounceDefaultClosure(
    private val delay: Long,
    private val activity: MainActivity,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            activity.rolledUpPopupCoupon?.let {
                if (it.canShow()) {
                    activity.showCoupon()
                }
            }
            // The reset is posted even when the coupon was not shown.
            v.postDelayed({ notClicked = true }, delay)
        }
    }
}
