/*
 * Click listener that opens registration through the fragment's router and sends two analytics
 * events, then ignores further taps until delayMs has passed.
 */
package biz.cylevik.winline.presentation.cashback

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class CashBackFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure10x8x1(val delayMs: Long, private val fragment: CashBackFragment) : View.OnClickListener {

    // Debounce flag: ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // If router is null, navigation is skipped, but both events are still sent and the
            // listener stays locked.
            fragment.router?.openRegistration()
            AnalyticsUtils.sendFirebaseEvent("CASHBACK_REGISTRATION_TAP")
            AnalyticsUtils.sendGlobalMyTrackerEvent("Click to register", mapOf("Page" to "Cashback screen"))
            // The unlock is posted to the view, so with delayMs 500 a second tap 200 ms later is
            // dropped.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }

}
