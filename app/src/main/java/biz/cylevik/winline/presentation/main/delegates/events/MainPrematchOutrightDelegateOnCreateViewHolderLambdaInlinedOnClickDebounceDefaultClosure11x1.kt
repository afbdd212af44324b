/*
 * Sends a tap on an outright row to the delegate's onEventClick callback with the holder's current
 * adapter position, then ignores further taps until a delayed post on the tapped view clears the
 * lock.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MainPrematchOutrightDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure11x1(
    private val delayMs: Long,
    private val holder: MainPrematchOutrightDelegate.Holder,
    private val delegate: MainPrematchOutrightDelegate
) : View.OnClickListener {
    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // If the holder is no longer bound, the click is dropped, but the lockout set just
            // above still runs for delayMs.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                delegate.callback.onEventClick(
                    holder.bindingAdapterPosition,
                    false,
                    "normal"
                ) { }
            }
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
