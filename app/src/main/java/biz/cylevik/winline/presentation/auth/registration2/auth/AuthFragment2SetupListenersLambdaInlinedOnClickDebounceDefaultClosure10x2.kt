/*
 * Runs fragment.selectAuthMethod(false) once per delayMs window: the first click clears
 * notClicked, and the runnable posted to the view after delayMs restores it, so clicks in between
 * do nothing.
 */
package biz.cylevik.winline.presentation.auth.registration2.auth

import android.view.View

class AuthFragment2SetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x2(
    private val delayMs: Long,
    private val fragment: AuthFragment2
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            fragment.selectAuthMethod(false)
            v.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
