/*
 * Handles a debounced bet tap on an outright row by looking up the bound item and, if it is an
 * outright Item, resolving its line market through the delegate. That market goes to onBetClick
 * with outcome index 0, and the value passed back to the callback's lambda is handed to the swipe
 * layout manager's remove.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

class MainPrematchOutrightDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure11x2(
    private val delayMs: Long,
    private val delegate: MainPrematchOutrightDelegate,
    private val holder: MainPrematchOutrightDelegate.Holder
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            val item = delegate.adapter.getItem(holder.bindingAdapterPosition)
            if (item is MainPrematchOutrightDelegate.Item) {
                val market = delegate.getLineMarket(item)
                // The index 0 is the only difference from the 11x3 and 11x4 listeners, which pass
                // 1 and 2.
                delegate.callback.onBetClick(holder.bindingAdapterPosition, market, 0) {
                    delegate.swipeLayoutManager.remove(it)
                }
            }

            // The re-arm is posted even when the item is not an Item, so the button always unlocks
            // after delayMs.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
