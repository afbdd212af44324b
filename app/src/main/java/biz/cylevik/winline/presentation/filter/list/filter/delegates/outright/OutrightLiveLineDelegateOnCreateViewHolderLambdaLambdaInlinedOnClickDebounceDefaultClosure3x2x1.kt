/*
 * Debounced click listener for the first odds button (index 0) of a live outright line. It passes
 * the line and the index 0 to the delegate's callback, but only when the bet is allowed.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates.outright

import android.view.View

class OutrightLiveLineDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure3x2x1(
    private val delayMs: Long,
    private val holder: OutrightLiveLineDelegate.Holder,
    private val delegate: OutrightLiveLineDelegate
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // The line counts as an error when the line is blocked or disabled, when the event is
            // blocked, or when its first coefficient is below 1.01. A missing coefficient defaults
            // to 1.0 and so also counts as an error. For example, 1.005 is rejected and 1.5 is
            // passed on.
            val isError = holder.item.line.line.isBlocked
                || holder.item.line.line.isDisabled
                || holder.item.sportEvent.isBlocked
                || (holder.item.line.line.koefs.getOrNull(0) ?: 1.0) < 1.01

            if (!isError)
                delegate.callback.onLineItemClick(holder.item.line, 0)

            // The flag is reset even when the click was rejected, so the user can tap again after
            // delayMs.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
