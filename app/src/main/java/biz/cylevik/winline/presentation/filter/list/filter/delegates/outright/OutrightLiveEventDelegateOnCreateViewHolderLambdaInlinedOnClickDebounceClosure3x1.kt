/*
 * Turns a tap into a favourite-status toggle for one live outright event row. The first tap posts
 * a removal of the row from its swipe state and reports the holder's adapter position to the
 * holder's callback. Later taps are ignored until delayMs has passed.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates.outright

import android.view.View

class OutrightLiveEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceClosure3x1(
    private val delayMs: Long,
    private val holder: OutrightLiveEventDelegate.Holder,
    private val delegate: OutrightLiveEventDelegate
) : View.OnClickListener {

    /**
     * Debounce flag: it is cleared on the first tap and set again only by the delayed post. Until
     * then, repeat taps do nothing.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // post() queues the swipe reset and removal for a later loop pass. So the favourite
            // callback on the next line runs first, while the holder's position is still current.
            view.post(OutrightLiveEventRemoveItemRunnable(holder, delegate))
            holder.callback.onChangeEventFavoritedStatus(holder.bindingAdapterPosition)

            // защита от большого количества эвентов при двойном тапе
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }

}
