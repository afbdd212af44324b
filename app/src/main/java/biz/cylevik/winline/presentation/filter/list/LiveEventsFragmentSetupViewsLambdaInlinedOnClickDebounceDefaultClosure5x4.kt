/*
 * On a click it hides the soft keyboard and, when findChildFragment returns a fragment, calls
 * hideMarketTypePopup and hideMakeOrdinarBet on it. Each lookup is done separately, so either call
 * may be skipped on null. Repeat clicks within delayMs are dropped.
 */
package biz.cylevik.winline.presentation.filter.list

import android.view.View
import biz.cylevik.base.extension.hideKeyboard

class LiveEventsFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure5x4(
        private val delayMs: Long,
        private val fragment: LiveEventsFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            v.hideKeyboard()
            fragment.findChildFragment()?.hideMarketTypePopup()
            fragment.findChildFragment()?.hideMakeOrdinarBet()
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
