/*
 * Click listener that opens the landing response's deeplink through the fragment, then ignores
 * further clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.lending

import android.view.View
import biz.cylevik.winline.data.ui_settings.LandingResponse

class LendingFragmentSetupScreenLambdaInlinedOnClickDebounceDefaultClosure5x1(
    private val delayMs: Long,
    private val fragment: LendingFragment,
    private val landingResponse: LandingResponse
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // A null deeplink is passed as an empty string, so openDeeplink always receives a
            // non-null String.
            fragment.openDeeplink(landingResponse.deeplink.orEmpty())
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
