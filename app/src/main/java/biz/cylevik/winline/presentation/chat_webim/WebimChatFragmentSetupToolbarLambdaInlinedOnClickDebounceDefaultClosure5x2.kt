/*
 * Debounced toolbar click listener that calls onBackPressed on the fragment. Clicks stay ignored
 * until the delayed reset after delayMs.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.view.View

class WebimChatFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure5x2(
    private val delayMs: Long,
    private val fragment: WebimChatFragment
) : View.OnClickListener {
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
