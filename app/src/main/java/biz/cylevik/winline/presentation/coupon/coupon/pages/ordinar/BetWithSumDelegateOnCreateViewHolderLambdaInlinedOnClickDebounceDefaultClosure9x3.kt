/*
 * Click listener for a bet row. It hides the sum field's keyboard, records the "maxBet" statistics
 * property and asks the delegate's callback to load the maximum bet for this row. It then ignores
 * further clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.view.View
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper

class BetWithSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure9x3(
    private val delayMs: Long,
    private val holder: BetWithSumDelegate.Holder,
    private val delegate: BetWithSumDelegate
) : View.OnClickListener {

    /**
     * This flag is cleared on an accepted click and set again by the posted runnable, so only one
     * request goes out per delay window.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            holder.binding.etSum.hideKeyboard()
            GestureBusinessStatisticsHelper.updateProperty("maxBet")
            // The holder's bindingAdapterPosition is passed as is, so it is
            // RecyclerView.NO_POSITION if the holder is no longer bound.
            delegate.callback.loadMaxBetSum(holder.bindingAdapterPosition)
            view.postDelayed(object : Runnable {
                override fun run() {
                    notClicked = true
                }
            }, delayMs)
        }
    }
}
