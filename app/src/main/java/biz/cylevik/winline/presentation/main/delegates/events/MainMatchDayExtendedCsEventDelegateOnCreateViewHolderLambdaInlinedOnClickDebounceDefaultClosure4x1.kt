/*
 * Forwards a tap on this delegate's event row to onEventClick on the delegate callback. It passes
 * the holder's position, blocked-buttons flag, tracker parameter and a lambda that removes a given
 * item from swipeLayoutManager, and it drops repeat taps until delayMs elapses.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MainMatchDayExtendedCsEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x1(
    private val delayMs: Long,
    private val holder: MainMatchDayExtendedCsEventDelegate.Holder,
    private val delegate: MainMatchDayExtendedCsEventDelegate,
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked = true


    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // Taps on an unbound holder skip the callback, yet the click still arms the lock until
            // delayMs elapses.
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
