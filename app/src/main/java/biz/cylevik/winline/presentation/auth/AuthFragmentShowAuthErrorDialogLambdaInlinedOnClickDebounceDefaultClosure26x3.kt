/*
 * Debounced dialog handler whose only action is dismissing fragment.loginErrorDialog, if one is
 * set.
 */
package biz.cylevik.winline.presentation.auth

import android.view.View

class AuthFragmentShowAuthErrorDialogLambdaInlinedOnClickDebounceDefaultClosure26x3(
    private val delayMs: Long,
    private val fragment: AuthFragment,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        // Taps within delayMs of the last accepted one are ignored.
        if (notClicked) {
            notClicked = false
            fragment.loginErrorDialog?.dismiss()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
