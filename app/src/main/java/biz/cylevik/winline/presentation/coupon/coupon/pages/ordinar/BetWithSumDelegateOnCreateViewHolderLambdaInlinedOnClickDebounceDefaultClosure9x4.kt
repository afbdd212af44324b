/*
 * Click listener that stores the clicked row's adapter position as the delegate's focusPosition,
 * then ignores repeat clicks until delayMs has elapsed.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.view.View

class BetWithSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure9x4(
    private val delayMs: Long,
    private val delegate: BetWithSumDelegate,
    private val holder: BetWithSumDelegate.Holder,
) :
    View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            delegate.focusPosition = holder.bindingAdapterPosition
            // The runnable is posted to the view's main-thread queue, which is also where onClick
            // runs, so the reset never runs alongside onClick.
            view.postDelayed(object : Runnable {
                override fun run() {
                    notClicked = true
                }
            }, delayMs)
        }
    }
}
