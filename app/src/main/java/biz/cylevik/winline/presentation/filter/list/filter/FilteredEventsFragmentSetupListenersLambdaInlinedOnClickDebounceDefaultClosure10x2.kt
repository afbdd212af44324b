/*
 * A click handler calls hideMarketTypePopup on the first click, then stays closed until the reset
 * posted after delayMs reopens it.
 */
package biz.cylevik.winline.presentation.filter.list.filter

import android.view.View

class FilteredEventsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x2(private val delayMs: Long, private val fragment: FilteredEventsFragment) :
    View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.hideMarketTypePopup()
            // With delayMs 300, a second tap at 100 ms is dropped.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
