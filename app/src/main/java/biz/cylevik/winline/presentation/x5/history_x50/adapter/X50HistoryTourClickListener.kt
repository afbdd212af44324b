/*
 * Opens the holder's current tour on a click, then ignores further clicks until delayMs has
 * passed.
 */
package biz.cylevik.winline.presentation.x5.history_x50.adapter

import android.view.View

class X50HistoryTourClickListener(
    private val delayMs: Long,
    private val holder: X50HistoryTourDelegate.Holder,
    private val openTour: (X50HistoryTourDelegate.Item) -> Unit,
) : View.OnClickListener {

    /**
     * Stays false through the cooldown, so rapid taps open at most one tour.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // Annulled tours are not opened, but the click still starts the cooldown.
            if (!holder.item.tour.isAnnulled()) {
                openTour(holder.item)
            }
            // The reset runs on the view's message queue after delayMs and re-enables clicks.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
