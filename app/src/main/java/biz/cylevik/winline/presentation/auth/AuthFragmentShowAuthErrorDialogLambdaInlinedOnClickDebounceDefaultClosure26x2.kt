/*
 * Forgot-password button of the login error dialog. It dismisses the dialog and calls
 * openForgetPassword, with taps debounced for delayMs.
 */
package biz.cylevik.winline.presentation.auth

import android.view.View

class AuthFragmentShowAuthErrorDialogLambdaInlinedOnClickDebounceDefaultClosure26x2(
    private val delayMs: Long,
    private val fragment: AuthFragment,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.loginErrorDialog?.dismiss()
            // Skips the isClicksAvailable gate that the auth screen's own forgot-password handler
            // checks.
            fragment.openForgetPassword()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
