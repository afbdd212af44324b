package biz.cylevik.winline.presentation.loyalty_new.history.delegates

import android.view.View

// Ignores repeated clicks until delayMs has passed since the last handled one
class LoyaltyHistoryItemDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure1x1(
    private val delayMs: Long,
    private val delegate: LoyaltyHistoryItemDelegate
): View.OnClickListener {

    /**
     * Starts true so the first click is handled; it is reset only by the delayed callback.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            delegate.onInfoClick()
            // The re-enable runs on the view's handler after delayMs, so clicks in that window are
            // dropped, not queued.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
