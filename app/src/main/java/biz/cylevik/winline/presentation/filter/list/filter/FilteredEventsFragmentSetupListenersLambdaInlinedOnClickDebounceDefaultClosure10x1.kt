/*
 * Runs the fragment's hideMarketTypePopup on a click, then ignores clicks until delayMs has
 * passed.
 */
package biz.cylevik.winline.presentation.filter.list.filter

import android.view.View

class FilteredEventsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x1(private val delayMs: Long, private val fragment: FilteredEventsFragment) :
    View.OnClickListener {
    /**
     * There is one flag per listener, so all views sharing this instance share the same lockout.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.hideMarketTypePopup()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
