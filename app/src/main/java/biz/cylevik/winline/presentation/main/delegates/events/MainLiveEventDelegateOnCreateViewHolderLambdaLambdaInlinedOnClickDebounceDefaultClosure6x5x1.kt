/*
 * Forwards a tap on a live event row to onEventClick on the delegate callback. It passes the
 * holder's position, its blocked-buttons flag, its tracker parameter and a lambda that removes a
 * given item from swipeLayoutManager, and it ignores repeat taps until delayMs has passed.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MainLiveEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure6x5x1(
    private val delayMs: Long,
    private val holder: MainLiveEventDelegate.Holder,
    private val delegate: MainLiveEventDelegate,
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked = true


    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // With no adapter position the callback is skipped, but the click still counts toward
            // the lock armed above.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                delegate.callback.onEventClick(
                    holder.bindingAdapterPosition,
                    holder.lineViewerFactory.isAllButtonsBlocked(),
                    holder.parameterMoreForMyTracker,
                    { delegate.swipeLayoutManager.remove(it) }
                )
            }
            (view.postDelayed({ notClicked = true }, delayMs))
        }
    }

}
