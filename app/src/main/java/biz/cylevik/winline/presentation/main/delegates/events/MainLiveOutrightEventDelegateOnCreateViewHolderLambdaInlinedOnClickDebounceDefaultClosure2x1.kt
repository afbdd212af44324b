/*
 * Forwards a tap on a live outright event row to onEventClick on the delegate callback, passing
 * the holder's position, blocked-buttons flag and tracker parameter, and ignores repeat taps until
 * delayMs has passed.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MainLiveOutrightEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure2x1(
    private val delayMs: Long,
    private val holder: MainLiveOutrightEventDelegate.Holder,
    private val delegate: MainLiveOutrightEventDelegate,
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked = true


    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                // The last argument is an empty lambda, so anything the callback hands to it has
                // no effect here, unlike the live event listener.
                delegate.callback.onEventClick(
                    holder.bindingAdapterPosition,
                    holder.lineViewerFactory.isAllButtonsBlocked(),
                    holder.parameterMoreForMyTracker,
                    {}
                )
            }
            (view.postDelayed({ notClicked = true }, delayMs))
        }
    }

}
