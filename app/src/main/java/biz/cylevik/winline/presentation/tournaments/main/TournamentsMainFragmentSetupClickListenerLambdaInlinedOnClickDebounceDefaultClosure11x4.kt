package biz.cylevik.winline.presentation.tournaments.main

import android.view.View

/**
 * Click listener that asks the fragment's router to open registration and ignores taps for delayMs
 * afterwards.
 */
class TournamentsMainFragmentSetupClickListenerLambdaInlinedOnClickDebounceDefaultClosure11x4(private val delayMs:Long, private val fragment: TournamentsMainFragment) : View.OnClickListener {

    // ignores further clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // If router is null, the call is skipped, but the lock still applies until the delayed
            // reset runs.
            fragment.router?.openRegistration()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
