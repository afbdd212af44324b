package biz.cylevik.winline.presentation.loyalty_new.history

import android.view.View

// Closes the screen, ignoring repeated clicks until delayMs has passed.
class ToolbarCloseClickListener1(
    private val delayMs: Long,
    private val fragment: NewLoyaltyHistoryFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            // Cleared before closing, so a click delivered while closeScreen runs is already
            // ignored.
            notClicked = false
            fragment.closeScreen()
            // Clicks are re-enabled only when this posted reset runs, delayMs later.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
