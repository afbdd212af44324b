package biz.cylevik.winline.presentation.tournaments.main

import android.view.View

/**
 * Click listener that opens the auth screen through the fragment's router, blocking repeat taps
 * for delayMs afterwards.
 */
class TournamentsMainFragmentSetupClickListenerLambdaInlinedOnClickDebounceDefaultClosure11x2(private val delayMs:Long, private val fragment: TournamentsMainFragment) : View.OnClickListener {

    // ignores further clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // If router is null, the call is skipped, but the lock still applies until the delayed
            // reset runs.
            fragment.router?.openAuthScreen()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
