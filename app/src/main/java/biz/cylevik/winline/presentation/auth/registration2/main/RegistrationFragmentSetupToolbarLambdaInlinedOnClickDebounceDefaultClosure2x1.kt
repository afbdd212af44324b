/*
 * Debounced toolbar back handler: it sends the "registr_v2_goback" analytics event, asks the
 * hosting MainActivity to show its main screen, then ignores taps for delayMs.
 */
package biz.cylevik.winline.presentation.auth.registration2.main

import android.view.View
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class RegistrationFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x1(
    private val delayMs: Long,
    private val fragment: RegistrationFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_goback")
            (fragment.activity as? MainActivity)?.showMainScreen()

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
