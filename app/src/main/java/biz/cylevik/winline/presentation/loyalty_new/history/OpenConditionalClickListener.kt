package biz.cylevik.winline.presentation.loyalty_new.history

import android.view.View

// Opens the loyalty conditions screen, ignoring repeated clicks until delayMs has passed.
class OpenConditionalClickListener(
    private val delayMs: Long,
    private val fragment: NewLoyaltyHistoryFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // With no router nothing opens, yet clicks still stay blocked for delayMs.
            fragment.router?.openNewLoyaltyConditionalFragment(false)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
