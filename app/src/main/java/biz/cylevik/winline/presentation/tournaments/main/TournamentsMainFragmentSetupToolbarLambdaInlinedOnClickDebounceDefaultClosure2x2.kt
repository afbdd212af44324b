package biz.cylevik.winline.presentation.tournaments.main

import android.view.View

/**
 * Click listener that forwards a tap to the fragment's onBackPressed, blocking repeat taps for
 * delayMs.
 */
class TournamentsMainFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x2(private val delayMs:Long, private val fragment: TournamentsMainFragment) : View.OnClickListener {

    // ignores further clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            // The flag is reset on the view's UI-thread queue after delayMs.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
