/*
 * Debounced send button for the feedback email. The text of etFeedbackEmail goes to the presenter
 * only when fragment.isEmailCorrect() returns true.
 */
package biz.cylevik.winline.presentation.auth

import android.view.View

class AuthFragmentShowAndSetupEmailFeedBackLambdaInlinedOnClickDebounceDefaultClosure33x1(
    private val delayMs: Long,
    private val fragment: AuthFragment,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // An incorrect address just drops the tap, and the debounce still re-arms.
            if (fragment.isEmailCorrect()) {
                fragment.presenter.sendFeedbackEmail(fragment.binding.etFeedbackEmail.text.toString())
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
