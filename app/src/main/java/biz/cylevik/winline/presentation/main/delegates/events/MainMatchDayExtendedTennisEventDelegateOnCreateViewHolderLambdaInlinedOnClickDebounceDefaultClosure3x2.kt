/*
 * Debounced listener that toggles a tennis event's favourite status. It queues a swipe reset and
 * removal, reports the holder's position, and ignores repeat clicks for delayMs.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

class MainMatchDayExtendedTennisEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x2(
    private val delayMs: Long,
    private val delegate: MainMatchDayExtendedTennisEventDelegate,
    private val holder: MainMatchDayExtendedTennisEventDelegate.Holder
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (!notClicked) return
        notClicked = false
        // Posted so the reset and its position check run after the favourite callback returns.
        view.post(ResetTennisSwipeAndRemove(holder, delegate))
        delegate.callback.onChangeEventFavoritedStatus(holder.bindingAdapterPosition)
        view.postDelayed({ notClicked = true }, delayMs)
    }
}
