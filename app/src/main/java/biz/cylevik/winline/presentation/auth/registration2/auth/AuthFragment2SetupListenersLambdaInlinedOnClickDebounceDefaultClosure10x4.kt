/*
 * Calls fragment.logIn() and then records "login" through
 * GestureBusinessStatisticsHelper.updateProperty, at most once per delayMs. notClicked blocks
 * repeat taps until the runnable posted to the clicked view resets it, so a double tap sends
 * neither call twice.
 */
package biz.cylevik.winline.presentation.auth.registration2.auth

import android.view.View
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper

class AuthFragment2SetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x4(
    private val delayMs: Long,
    private val fragment: AuthFragment2
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            fragment.logIn()
            GestureBusinessStatisticsHelper.updateProperty("login")
            v.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
