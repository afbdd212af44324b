/*
 * A debounced click handler hides the soft keyboard for the clicked view and then the fragment's
 * market type popup, once per delayMs window.
 */
package biz.cylevik.winline.presentation.filter.list.filter

import android.view.View
import biz.cylevik.base.extension.hideKeyboard

class FilteredEventsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x3(private val delayMs: Long, private val fragment: FilteredEventsFragment) :
    View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            view.hideKeyboard()
            fragment.hideMarketTypePopup()
            // Until this posted reset runs, onClick does nothing.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
