/*
 * A debounced click handler passes LineTypeAdapter.MAIN_ITEM to the fragment's changeMarketType at
 * most once per delayMs.
 */
package biz.cylevik.winline.presentation.filter.list.filter

import android.view.View
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

class FilteredEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure23x2(private val delayMs: Long, private val fragment: FilteredEventsFragment) :
    View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // With delayMs 500, taps at 0 and 200 ms give one call, and a tap after the reset at
            // 500 ms gives a second.
            fragment.changeMarketType(LineTypeAdapter.MAIN_ITEM)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
