/*
 * Click listener that opens the auth screen through the fragment's router and sends a Firebase tap
 * event. It drops clicks while notClicked is false.
 */
package biz.cylevik.winline.presentation.cash_back_up

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class CashBackUpFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure10x9x2(private val delayMs: Long, private val fragment: CashBackUpFragment) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(v: View) {
        if(!notClicked) return
        notClicked = false
        // A null router skips navigation, and the event is still sent.
        fragment.router?.openAuthScreen()
        AnalyticsUtils.sendFirebaseEvent("CASHBACK_AUTH_TAP")
        v.postDelayed({fragment.apply { notClicked = true }}, delayMs)
    }
}
