/*
 * Click listener that calls the fragment's hideNotAuthBottomSheet once, then drops further taps
 * until delayMs has passed.
 */
package biz.cylevik.winline.presentation.tournaments.main

import android.view.View

class TournamentsMainFragmentInitNotAuthBottomSheetLambdaInlinedOnClickDebounceDefaultClosure13x1(private val delayMs:Long, private val fragment: TournamentsMainFragment) : View.OnClickListener {

    // ignores further clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.hideNotAuthBottomSheet()
            // The reset is posted to the view's queue, so it runs on the UI thread.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
