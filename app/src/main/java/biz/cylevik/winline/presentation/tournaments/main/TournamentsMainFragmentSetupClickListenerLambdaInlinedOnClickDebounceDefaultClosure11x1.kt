package biz.cylevik.winline.presentation.tournaments.main

import android.view.View

/**
 * Click listener that asks the fragment's router to open the auth screen, then ignores taps until
 * delayMs has elapsed.
 */
class TournamentsMainFragmentSetupClickListenerLambdaInlinedOnClickDebounceDefaultClosure11x1(private val delayMs:Long, private val fragment: TournamentsMainFragment) : View.OnClickListener {

    // ignores further clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // If router is null, nothing opens, but clicks stay locked for delayMs anyway.
            fragment.router?.openAuthScreen()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
