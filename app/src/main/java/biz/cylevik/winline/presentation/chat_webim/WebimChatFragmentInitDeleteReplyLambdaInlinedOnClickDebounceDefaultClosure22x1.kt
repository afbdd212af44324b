/*
 * Debounced click listener that hides the reply preview. With the preview hidden, the send button
 * sends a plain message instead of a reply.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.view.View
import biz.cylevik.winline.databinding.FragmentWebimChatBinding

class WebimChatFragmentInitDeleteReplyLambdaInlinedOnClickDebounceDefaultClosure22x1(
    private val delayMs: Long,
    private val binding: FragmentWebimChatBinding
) : View.OnClickListener {
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            binding.linLayReplyMessage.visibility = View.GONE
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
