/*
 * A debounced click handler passes LineTypeAdapter.TOTAL_ITEM to the fragment's changeMarketType,
 * at most once within each delayMs window.
 */
package biz.cylevik.winline.presentation.filter.list.filter

import android.view.View
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

class FilteredEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure23x5(private val delayMs: Long, private val fragment: FilteredEventsFragment) :
    View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.changeMarketType(LineTypeAdapter.TOTAL_ITEM)
            // If delayMs is zero, the reset still waits for the next pass of the view's queue.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
