/*
 * Click listener that passes the holder's current binding position to the delegate's onEventClick
 * and re-enables itself after delayMs through postDelayed.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

// Ignores further clicks until delayMs has passed.
class MainYesNoOutrightDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure8x7x3 (
    private val delayMs:Long,
    private val delegate: MainYesNoOutrightDelegate,
    private val holder: MainYesNoOutrightDelegate.Holder
        ): View.OnClickListener {
    private var notClicked= true

    override fun onClick(view: View) {
        // Cleared before the call, so another tap during the delay window returns at the check
        // above.
        if (!notClicked) return
        notClicked = false
        delegate.onEventClick(holder.bindingAdapterPosition)

        view.postDelayed({notClicked = true},
            delayMs
        )
    }
}
