package biz.cylevik.winline.presentation.tournaments.main

import android.view.View

/**
 * Click listener that opens registration through the fragment's router, then drops clicks until
 * delayMs has elapsed.
 */
class TournamentsMainFragmentSetupClickListenerLambdaInlinedOnClickDebounceDefaultClosure11x3(private val delayMs:Long, private val fragment: TournamentsMainFragment) : View.OnClickListener {

    // ignores further clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // If router is null, nothing opens, yet the flag stays false until the delayed reset.
            fragment.router?.openRegistration()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
