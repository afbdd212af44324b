/*
 * A debounced click handler dismisses the fragment's marketTypePopup if one is set and clears the
 * field, at most once per delayMs window.
 */
package biz.cylevik.winline.presentation.filter.list.filter

import android.view.View

class FilteredEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure23x1(private val delayMs: Long, private val fragment: FilteredEventsFragment) :
    View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.marketTypePopup?.dismiss()
            // Clearing it means that a later click, finding null, skips dismiss.
            fragment.marketTypePopup = null
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
