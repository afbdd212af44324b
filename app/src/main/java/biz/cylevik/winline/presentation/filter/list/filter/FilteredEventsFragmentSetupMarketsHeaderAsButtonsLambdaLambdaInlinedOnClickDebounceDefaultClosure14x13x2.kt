/*
 * A debounced click handler shows the fragment's market type popup and then calls
 * sendTapSortEvent, both at most once per delayMs window.
 */
package biz.cylevik.winline.presentation.filter.list.filter

import android.view.View

class FilteredEventsFragmentSetupMarketsHeaderAsButtonsLambdaLambdaInlinedOnClickDebounceDefaultClosure14x13x2(private val delayMs: Long, private val fragment: FilteredEventsFragment) :
    View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.showMarketTypePopup()
            fragment.sendTapSortEvent()
            // Repeated taps within delayMs neither reopen the popup nor send another event.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
