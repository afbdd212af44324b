/*
 * Debounced click listener that passes the item's maximum bet sum, formatted by SumValueFormatter,
 * to the holder's showSum and ignores repeat clicks for delayMs.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.view.View
import biz.cylevik.winline.presentation.utils.SumValueFormatter

class CouponSystemBottomActionsDelegateSpecialInlinedOnClickDebounceClosure5(
    private val delayMs: Long,
    private val holder: CouponSystemBottomActionsDelegate.Holder,
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    internal var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // NaN, zero and negative maximums leave the field untouched, but the click still arms
            // the delay, so a second tap within delayMs is ignored either way.
            if (!holder.item.maxBetSum.isNaN() && holder.item.maxBetSum > 0) {
                holder.showSum(SumValueFormatter.format(holder.item.maxBetSum))
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
