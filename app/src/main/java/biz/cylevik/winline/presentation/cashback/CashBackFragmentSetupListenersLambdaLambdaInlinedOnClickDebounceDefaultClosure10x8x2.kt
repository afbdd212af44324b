/*
 * Click listener that opens the auth screen through the fragment's router and sends one analytics
 * event, then locks itself for delayMs.
 */
package biz.cylevik.winline.presentation.cashback

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class CashBackFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure10x8x2(val delayMs: Long, private val fragment: CashBackFragment) :
    View.OnClickListener {

    // Debounce flag: ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.router?.openAuthScreen()
            AnalyticsUtils.sendFirebaseEvent("CASHBACK_AUTH_TAP")
            // The view runs the unlock later, so every tap within delayMs of the accepted one is
            // ignored.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }

}
