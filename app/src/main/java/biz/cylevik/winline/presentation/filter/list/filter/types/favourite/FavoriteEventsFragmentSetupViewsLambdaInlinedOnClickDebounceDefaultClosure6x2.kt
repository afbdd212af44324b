/*
 * Debounced click listener that hides the soft keyboard, then calls hideMarketTypePopup and
 * hideMakeOrdinarBet on the fragment's child fragment. Each call is skipped when findChildFragment
 * returns null, and clicks within delayMs are dropped.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.favourite

import android.view.View
import biz.cylevik.base.extension.hideKeyboard

class FavoriteEventsFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure6x2(private val delayMs: Long, private val fragment: FavoriteEventsFragment) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            view.hideKeyboard()
            fragment.findChildFragment()?.hideMarketTypePopup()
            fragment.findChildFragment()?.hideMakeOrdinarBet()
            view.postDelayed({ notClicked = true },delayMs)
        }
    }

}
