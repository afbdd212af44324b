/*
 * Text watcher that keeps the chat input's buttons and the visitor-typing state in step with the
 * edit text. Only afterTextChanged acts: a blank draft dims and disables the accept and send
 * buttons, and a non-blank draft restores them and reports the text to the presenter.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.text.Editable
import android.text.TextWatcher
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentWebimChatBinding

class WebimChatFragmentInitEditTextClosure1x1 internal constructor(
    private val binding: FragmentWebimChatBinding,
    private val fragment: WebimChatFragment
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable) {
        // Trims every char up to and including space, so input such as "  \n" counts as empty and
        // disables sending.
        val text = editable.toString().trim { it <= ' ' }
        if (text.isEmpty()) {
            binding.imageButtonAcceptChanges.alpha = 0.5f
            binding.imageButtonAcceptChanges.isEnabled = false
            binding.imageButtonSendMessage.setImageDrawable(
                DrawableUtils.getDrawable(
                    R.drawable.ic_message_send_no_active,
                    fragment.requireContext()
                )
            )
            binding.imageButtonSendMessage.isEnabled = false
            // A blank draft is passed as null, not as an empty string.
            fragment.presenter.setVisitorTyping(null)
        } else {
            binding.imageButtonAcceptChanges.alpha = 1f
            binding.imageButtonAcceptChanges.isEnabled = true
            binding.imageButtonSendMessage.setImageDrawable(
                DrawableUtils.getDrawable(
                    R.drawable.ic_message_send_active,
                    fragment.requireContext()
                )
            )
            binding.imageButtonSendMessage.isEnabled = true
            fragment.presenter.setVisitorTyping(text)
        }
    }
}
