/*
 * Resend-code click listener. With a network, it asks the presenter to check the user data again
 * for the entered phone; without one, it shows the disconnect error. Clicks within delayMs of an
 * accepted one are dropped.
 */
package biz.cylevik.winline.presentation.auth.restorepass

import android.view.View
import biz.cylevik.base.network.NetworkStateHelper

class RestorePassFragmentSetupResendCodeViewsInlinedOnClickDebounceDefaultClosure(
    private val delayMs: Long,
    private val fragment: RestorePassFragment
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (NetworkStateHelper.hasNetwork)
                fragment.presenter.checkUserData(fragment.enteredPhone)
            else fragment.showDisconnectError()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
