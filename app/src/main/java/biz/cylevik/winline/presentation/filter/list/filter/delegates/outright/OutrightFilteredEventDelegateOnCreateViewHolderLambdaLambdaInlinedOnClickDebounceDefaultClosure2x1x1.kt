/*
 * Click listener for outright event holders that passes the holder's adapter position to the
 * delegate's onItemClicked and drops repeat taps within the given delay.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates.outright

import android.view.View

// Ignores further clicks until the delay has passed
class OutrightFilteredEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure2x1x1(
    private val delay: Long,
    private val delegate: OutrightFilteredEventDelegate,
    private val holder: OutrightFilteredEventDelegate.Holder
) :
    View.OnClickListener {
    private var notClicked = true
    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // The position is read at tap time rather than when the listener is built, so it
            // follows any moves of the item.
            delegate.onItemClicked(holder.bindingAdapterPosition)
            v.postDelayed({
                notClicked = true
            }, delay)
        }
    }
}
