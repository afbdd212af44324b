/*
 * A debounced click handler passes LineTypeAdapter.RESULT_ITEM to the fragment's changeMarketType,
 * ignoring clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.filter.list.filter

import android.view.View
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

class FilteredEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure23x3(private val delayMs: Long, private val fragment: FilteredEventsFragment) :
    View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // With delayMs 400, taps at 0, 100 and 300 ms lead to a single changeMarketType call.
            fragment.changeMarketType(LineTypeAdapter.RESULT_ITEM)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
