/*
 * Debounced click listener that asks the chat adapter, if one exists, to show the message at the
 * fragment's stored reply position. Repeat clicks within delayMs are ignored.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.view.View

class WebimChatFragmentInitReplyLayoutLambdaInlinedOnClickDebounceDefaultClosure20x1(
    private val delayMs: Long,
    private val fragment: WebimChatFragment
) : View.OnClickListener {
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.webimChatAdapter?.showMessage(fragment.replyMessagePosition)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
