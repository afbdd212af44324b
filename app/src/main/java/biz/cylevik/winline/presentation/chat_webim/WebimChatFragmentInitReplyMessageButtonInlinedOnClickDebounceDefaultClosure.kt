/*
 * Debounced click listener for the reply message button: when an adapter exists, it shows the
 * message at replyMessagePosition. Further clicks are ignored until delayMs elapses.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.view.View

class WebimChatFragmentInitReplyMessageButtonInlinedOnClickDebounceDefaultClosure(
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
