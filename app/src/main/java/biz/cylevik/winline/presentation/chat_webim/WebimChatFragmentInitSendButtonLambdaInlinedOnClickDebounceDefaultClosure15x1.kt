/*
 * Debounced send-button listener. With no network it only shows a toast. Otherwise it takes and
 * clears the input, then sends non-blank text as a new message or, while the reply preview is
 * visible, as a reply to the quoted message.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.view.View
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentWebimChatBinding

class WebimChatFragmentInitSendButtonLambdaInlinedOnClickDebounceDefaultClosure15x1(
    private val delayMs: Long,
    private val fragment: WebimChatFragment,
    private val binding: FragmentWebimChatBinding
) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (!NetworkStateHelper.hasNetwork) {
                fragment.showToast(R.string.data_request_error_message)
            } else {
                val message = binding.editTextChatMessage.text.toString()
                // The input is cleared before the blank check, so text of only whitespace is
                // dropped without being sent.
                binding.editTextChatMessage.text.clear()
                val trimmedMessage = message.trim()
                if (trimmedMessage.isNotEmpty()) {
                    if (binding.linLayReplyMessage.visibility != View.VISIBLE) {
                        fragment.presenter.sendMessage(trimmedMessage)
                    } else {
                        binding.linLayReplyMessage.visibility = View.GONE
                        // With no quoted message nothing is sent, yet the input is already cleared
                        // and the preview hidden.
                        fragment.quotedMessage?.let {
                            fragment.presenter.replyMessage(trimmedMessage, it)
                        }
                    }
                }
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
