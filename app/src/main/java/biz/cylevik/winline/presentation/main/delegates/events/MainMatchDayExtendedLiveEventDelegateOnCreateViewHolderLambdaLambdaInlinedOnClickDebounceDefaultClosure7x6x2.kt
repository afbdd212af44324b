/*
 * Debounced listener that toggles a live event's favourite status. It queues a swipe reset and
 * removal, tells the callback the holder's position, and ignores repeat clicks for delayMs.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View
import biz.cylevik.winline.databinding.ItemMatchDayExtendedLiveBinding

class MainMatchDayExtendedLiveEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure7x6x2(
    private val delayMs: Long,
    private val delegate: MainMatchDayExtendedLiveEventDelegate,
    private val holder: MainMatchDayExtendedLiveEventDelegate.Holder,
    private val binding: ItemMatchDayExtendedLiveBinding
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (!notClicked) return
        notClicked = false
        // Posted rather than run at once, so the reset and its position check run after
        // onChangeEventFavoritedStatus returns.
        view.post(ResetLiveSwipeAndRemove(holder, binding, delegate))
        delegate.callback.onChangeEventFavoritedStatus(holder.bindingAdapterPosition)
        view.postDelayed({ notClicked = true }, delayMs)
    }
}
