/*
 * Debounces the forgot-password tap: the first tap within delayMs calls
 * fragment.openForgetPassword() and sends the Auth_forgot tracker event, and later taps in that
 * window are ignored.
 */
package biz.cylevik.winline.presentation.auth

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class AuthFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure3x1(
    private val delayMs: Long,
    private val fragment: AuthFragment,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The re-arm below runs even when the fragment refuses clicks, so a refused tap still
            // blocks taps for delayMs.
            if (fragment.isClicksAvailable) {
                fragment.pauseClicks()
                fragment.openForgetPassword()
                AnalyticsUtils.sendMyTrackerEvent("Auth_forgot")
            }
            // Accept clicks again once the debounce delay has passed
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
