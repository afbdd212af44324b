/*
 * Debounced click listener that reports "coupon" to GestureBusinessStatisticsHelper and then sets
 * the fragment's tab position to 1.
 */
package biz.cylevik.winline.presentation.coupon

import android.view.View

import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper

class CouponFragmentSetupTabsLambdaInlinedOnClickDebounceDefaultClosure10x2(
    private val delayMs: Long,
    private val fragment: CouponFragment
) : View.OnClickListener {

    /**
     * This is cleared on an accepted click and restored by the runnable posted with delayMs, so
     * taps inside that window do nothing.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            GestureBusinessStatisticsHelper.updateProperty("coupon")
            fragment.setTabPosition(1)

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
