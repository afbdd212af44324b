/*
 * Handles the third outcome button of an outright row: after one accepted tap it resolves the
 * row's line market, sends it to onBetClick with index 2, and passes the callback's argument to
 * swipeLayoutManager.remove. Later taps are ignored until the delayed post re-arms the listener.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

class MainPrematchOutrightDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure11x4(
    private val delayMs: Long,
    private val delegate: MainPrematchOutrightDelegate,
    private val holder: MainPrematchOutrightDelegate.Holder
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // Non-Item results skip the bet call entirely but still start the delay.
            val item = delegate.adapter.getItem(holder.bindingAdapterPosition)
            if (item is MainPrematchOutrightDelegate.Item) {
                val market = delegate.getLineMarket(item)
                delegate.callback.onBetClick(holder.bindingAdapterPosition, market, 2) {
                    delegate.swipeLayoutManager.remove(it)
                }
            }

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
