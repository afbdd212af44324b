/*
 * Debounced click listener that passes the landing response's deeplink to the fragment's
 * openDeeplink, blocking repeat clicks for delayMs milliseconds.
 */
package biz.cylevik.winline.presentation.lending

import android.view.View
import biz.cylevik.winline.data.ui_settings.LandingResponse

class LendingFragmentSetupScreenLambdaInlinedOnClickDebounceDefaultClosure5x2(
    private val delayMs: Long,
    private val fragment: LendingFragment,
    private val landingResponse: LandingResponse
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // A deeplink that is null becomes an empty string rather than skipping the call.
            fragment.openDeeplink(landingResponse.deeplink.orEmpty())
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
