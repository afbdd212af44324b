/*
 * Click listener for a bet line row. It passes the holder's current adapter position to the
 * callback, skips holders at NO_POSITION, and then blocks further clicks for delayMs.
 */
package biz.cylevik.winline.presentation.coupon.ingame.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LineInGameClickListener(
    private val delayMs: Long,
    private val holder: LineInGameDelegate.Holder,
    private val delegate: LineInGameDelegate
): View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            with(holder) {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    delegate.callback.onEventClick(bindingAdapterPosition)
                }
            }

            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
