/*
 * Click listener for a received message's body view that opens the holder's context dialog, then
 * ignores further clicks until delayMs passes.
 */
package biz.cylevik.winline.presentation.chat_webim.delegates

import android.view.View

class ContextMenuBodyClickListener(
    private val delayMs: Long,
    private val holder: ReceivedMessageDelegate.Holder
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed.
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            contextDialog(holder, delayMs, v)
        }
    }

    private fun contextDialog(holder: ReceivedMessageDelegate.Holder, delayMs: Long, v: View) {
        holder.openContextDialog(holder.bindingAdapterPosition)
        // The flag is reset by a runnable posted to the view, so the listener re-enables on the UI
        // thread delayMs after the dialog call.
        v.postDelayed({ notClicked = true }, delayMs)
    }
}
