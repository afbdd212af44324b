package biz.cylevik.winline.presentation.tournaments.main

import android.view.View

/**
 * Click listener that calls the fragment's onBackPressed once, then ignores taps until delayMs has
 * passed.
 */
class TournamentsMainFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x1(private val delayMs:Long, private val fragment: TournamentsMainFragment) : View.OnClickListener {

    // ignores further clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // Back is handled once per delay window, so rapid taps cannot trigger it twice.
            fragment.onBackPressed()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
