/*
 * Debounced toolbar handler that logs the "registr_v2_gotoauth" analytics event and opens the auth
 * screen through the fragment's router, then ignores repeat taps for delayMs.
 */
package biz.cylevik.winline.presentation.auth.registration2.main

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class RegistrationFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x2(
    private val delayMs: Long,
    private val fragment: RegistrationFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_gotoauth")
            // With a null router the event is still sent but no screen opens.
            fragment.router?.openAuthScreen()

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
