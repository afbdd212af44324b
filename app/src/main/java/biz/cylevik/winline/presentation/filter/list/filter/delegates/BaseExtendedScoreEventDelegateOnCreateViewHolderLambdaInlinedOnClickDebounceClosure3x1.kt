/*
 * Click listener for an event row that, at most once per delayMs window, posts a follow-up
 * runnable built from the holder and delegate, then asks the holder's callback to toggle the
 * favorited status at the holder's adapter position.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.view.View

class BaseExtendedScoreEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceClosure3x1(
    private val delayMs: Long,
    private val holder: BaseExtendedScoreEventDelegate.Holder,
    private val delegate: BaseExtendedScoreEventDelegate
) : View.OnClickListener {

    // Ignores repeated clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The posted runnable only runs after onClick returns, so the favorite callback below
            // is invoked before it.
            view.post(BaseExtendedScoreEventDelegateOnCreateViewHolderClosure1x3x1(holder, delegate))
            holder.callback.onChangeEventFavoritedStatus(holder.bindingAdapterPosition)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
