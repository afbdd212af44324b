/*
 * A click listener hands LineTypeAdapter.HANDICAP_ITEM to changeMarketType on the first click,
 * then drops clicks until its delayed reset runs.
 */
package biz.cylevik.winline.presentation.filter.list.filter

import android.view.View
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

class FilteredEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure23x4(private val delayMs: Long, private val fragment: FilteredEventsFragment) :
    View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // With delayMs 250, a double tap 50 ms apart makes only this one call.
            fragment.changeMarketType(LineTypeAdapter.HANDICAP_ITEM)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
