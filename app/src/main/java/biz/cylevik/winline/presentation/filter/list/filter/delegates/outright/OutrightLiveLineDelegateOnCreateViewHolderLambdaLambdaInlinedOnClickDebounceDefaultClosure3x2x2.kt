/*
 * Same debounced check-and-forward as the first-button listener, but for the second odds button.
 * It reads the coefficient at index 1 and reports index 1.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates.outright

import android.view.View

class OutrightLiveLineDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure3x2x2(
    private val delayMs: Long,
    private val holder: OutrightLiveLineDelegate.Holder,
    private val delegate: OutrightLiveLineDelegate
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // As with index 0, a missing second coefficient falls back to 1.0, which is below
            // 1.01, so the line is treated as an error.
            val isError = holder.item.line.line.isBlocked
                || holder.item.line.line.isDisabled
                || holder.item.sportEvent.isBlocked
                || (holder.item.line.line.koefs.getOrNull(1) ?: 1.0) < 1.01

            if (!isError)
                delegate.callback.onLineItemClick(holder.item.line, 1)

            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
