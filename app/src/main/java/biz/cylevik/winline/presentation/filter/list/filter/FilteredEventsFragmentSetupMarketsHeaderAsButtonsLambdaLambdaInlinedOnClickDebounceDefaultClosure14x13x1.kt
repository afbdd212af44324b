/*
 * A click listener calls hideMarketTypePopup at most once per delayMs, and clicks arriving while
 * notClicked is false are ignored.
 */
package biz.cylevik.winline.presentation.filter.list.filter

import android.view.View

class FilteredEventsFragmentSetupMarketsHeaderAsButtonsLambdaLambdaInlinedOnClickDebounceDefaultClosure14x13x1(private val delayMs: Long, private val fragment: FilteredEventsFragment) :
    View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.hideMarketTypePopup()
            // The posted reset runs on the UI thread after delayMs.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
