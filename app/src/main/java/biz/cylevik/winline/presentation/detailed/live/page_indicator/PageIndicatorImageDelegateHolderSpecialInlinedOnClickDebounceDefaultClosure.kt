/*
 * Forwards a click to the holder's onClick with its current item, then ignores further clicks on
 * this listener until delayMs after that accepted click.
 */
package biz.cylevik.winline.presentation.detailed.live.page_indicator

import android.view.View

class PageIndicatorImageDelegateHolderSpecialInlinedOnClickDebounceDefaultClosure (private val delayMs: Long,
                                       private val holder: PageIndicatorImageDelegate.Holder) : View.OnClickListener {

    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // A null holder.item still closes the window, so that click is swallowed.
            holder.item?.let { holder.onClick(it) }
            view.postDelayed(object: Runnable{
                override fun run() {
                    notClicked = true
                }
            }, delayMs)
        }
    }
}
