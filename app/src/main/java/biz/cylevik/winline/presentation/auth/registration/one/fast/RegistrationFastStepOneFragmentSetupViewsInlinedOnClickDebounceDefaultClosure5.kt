/*
 * Debounced tap that switches to the auth screen through the fragment's router.
 */
package biz.cylevik.winline.presentation.auth.registration.one.fast

import android.view.View

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class RegistrationFastStepOneFragmentSetupViewsInlinedOnClickDebounceDefaultClosure5(
        private val delayMs: Long,
        private val fragment: RegistrationFastStepOneFragment
) : View.OnClickListener {

    /**
     * It is false from a tap until delayMs later.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // With a null router the navigation is skipped, but the event is still sent and the
            // flag still resets.
            fragment.router?.openAuthScreen()
            AnalyticsUtils.sendMyTrackerEvent("Reg_enter")
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
