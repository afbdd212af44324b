/*
 * Debounced toolbar click listener that calls the fragment's onBackPressed. Quick repeated taps
 * within delayMs trigger it only once.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.view.View

class WebimChatFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure5x1(private val delayMs: Long,private val fragment: WebimChatFragment): View.OnClickListener {
    private var notClicked: Boolean = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
