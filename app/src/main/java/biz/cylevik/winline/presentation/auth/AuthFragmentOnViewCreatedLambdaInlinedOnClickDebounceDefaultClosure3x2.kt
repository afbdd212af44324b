/*
 * Debounced click handler. When the fragment accepts clicks, it opens registration with LOGIN as
 * the source and isFromAuth set, then logs a register-click event tagged with the auth screen
 * page.
 */
package biz.cylevik.winline.presentation.auth

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource

class AuthFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure3x2(
    private val delayMs: Long,
    private val fragment: AuthFragment,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (fragment.isClicksAvailable) {
                fragment.pauseClicks()
                // router is nullable, so with no router nothing opens, but the analytics event
                // below is still sent.
                fragment.router?.openRegistration(registrationSource = RegistrationSource.LOGIN, isFromAuth = true)
                AnalyticsUtils.sendGlobalMyTrackerEvent("Click to register", mapOf("Page" to "Auth screen"))
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
