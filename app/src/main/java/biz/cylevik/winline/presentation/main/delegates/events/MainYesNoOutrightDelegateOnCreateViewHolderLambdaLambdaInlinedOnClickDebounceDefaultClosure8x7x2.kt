/*
 * Click listener for a yes/no outright row that takes the bound Item's second special line and
 * reports it to onBetClick as index 1.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

// Ignores further clicks until delayMs has passed.
class MainYesNoOutrightDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure8x7x2 (
    private val delayMs:Long,
    private val delegate: MainYesNoOutrightDelegate,
    private val holder: MainYesNoOutrightDelegate.Holder
        ): View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (!notClicked) return
        // Cleared before any lookup, so the delay below re-enables clicks whether or not a bet is
        // reported.
        notClicked = false
        (delegate.adapter.getItem(holder.bindingAdapterPosition)
                as? MainYesNoOutrightDelegate.Item)
            ?.let {
                // getSecondLine is resolved in the delegate's scope, and if the row is not an Item
                // or has no second line, nothing is reported.
                with(delegate) { it.specialLines.getSecondLine() }
                    ?.run {
                        delegate.onBetClick(holder.bindingAdapterPosition, 1, this)
                    }
            }

        view.postDelayed({notClicked = true},
            delayMs
        )
    }
}
