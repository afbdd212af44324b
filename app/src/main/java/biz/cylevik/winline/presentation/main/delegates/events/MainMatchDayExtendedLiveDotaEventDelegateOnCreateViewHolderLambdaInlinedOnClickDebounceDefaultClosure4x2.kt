/*
 * Debounced click listener that toggles the row's favorite status through the callback and queues
 * a swipe reset and removal for the same row.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

class MainMatchDayExtendedLiveDotaEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x2(
    private val delayMs: Long,
    private val delegate: MainMatchDayExtendedLiveDotaEventDelegate,
    private val holder: MainMatchDayExtendedLiveDotaEventDelegate.Holder,
) : View.OnClickListener {
    // Ignores repeated clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // Posting defers the reset until after this handler and the callback call have
            // returned, instead of running it inside the click.
            v.post(DotaSwipeResetRemoveRunnable(holder, delegate))
            delegate.callback.onChangeEventFavoritedStatus(holder.bindingAdapterPosition)
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
