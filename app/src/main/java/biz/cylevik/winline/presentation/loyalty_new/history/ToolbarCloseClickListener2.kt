package biz.cylevik.winline.presentation.loyalty_new.history

import android.view.View

// Closes the screen, ignoring repeated clicks until delayMs has passed.
class ToolbarCloseClickListener2(
    private val delayMs: Long,
    private val fragment: NewLoyaltyHistoryFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            // Cleared first so a second tap during closeScreen cannot close twice.
            notClicked = false
            fragment.closeScreen()
            // Until this posted reset runs, every click on this listener is ignored.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
