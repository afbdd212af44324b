/*
 * Click listener that opens registration through the fragment's router and logs the tap to
 * Firebase and the global tracker. It ignores clicks while notClicked is false.
 */
package biz.cylevik.winline.presentation.cash_back_up

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class CashBackUpFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure10x9x1(
    private val delayMs: Long,
    private val fragment: CashBackUpFragment
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(v: View) {
        if (!notClicked) return
        notClicked = false
        // With a null router nothing opens, but both analytics events below are still sent.
        fragment.router?.openRegistration()
        AnalyticsUtils.sendFirebaseEvent("CASHBACK_REGISTRATION_TAP")
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "Click to register", mapOf(Pair("Page", "Cashback up screen"))
        )
        v.postDelayed({ fragment.apply { notClicked = true } }, delayMs)
    }
}
