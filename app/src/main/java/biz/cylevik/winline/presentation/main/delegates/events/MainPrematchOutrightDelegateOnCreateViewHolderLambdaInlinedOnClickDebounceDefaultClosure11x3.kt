/*
 * Works like the index-0 bet listener but for the second outcome button: it resolves the tapped
 * outright Item's line market and calls onBetClick with index 1. The lambda forwards its argument
 * to swipeLayoutManager.remove, and repeat taps are blocked for delayMs.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

class MainPrematchOutrightDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure11x3(
    private val delayMs: Long,
    private val delegate: MainPrematchOutrightDelegate,
    private val holder: MainPrematchOutrightDelegate.Holder
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // The position is read at click time, so an item that moved since binding still
            // resolves to its current entry.
            val item = delegate.adapter.getItem(holder.bindingAdapterPosition)
            if (item is MainPrematchOutrightDelegate.Item) {
                val market = delegate.getLineMarket(item)
                delegate.callback.onBetClick(holder.bindingAdapterPosition, market, 1) {
                    delegate.swipeLayoutManager.remove(it)
                }
            }

            // Unlocking happens on the view's message queue after delayMs, whether or not a bet
            // was sent.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
