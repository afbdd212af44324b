/*
 * Debounced click listener that fills the sum with the item's maximum bet, formatted by
 * SumValueFormatter, when that maximum is a real positive number.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.view.View
import biz.cylevik.winline.presentation.utils.SumValueFormatter

class CouponExpressBottomDelegateSpecialInlinedOnClickDebounceClosure5(
    val delayMs: Long,
    val holder: CouponExpressBottomDelegate.Holder
) : View.OnClickListener {

    // Blocks repeated clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // NaN, zero and negatives skip showSum, though the click still starts the delayMs
            // lockout.
            if (!holder.item.maxBetSum.isNaN() && holder.item.maxBetSum > 0) {
                holder.showSum(SumValueFormatter.format(holder.item.maxBetSum))
            }
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
