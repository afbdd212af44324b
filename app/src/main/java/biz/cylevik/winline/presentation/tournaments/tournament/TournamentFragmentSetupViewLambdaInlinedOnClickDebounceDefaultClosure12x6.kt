/*
 * Debounced click listener that calls the fragment's showStories once, then ignores repeat taps
 * until delayMs has gone by.
 */
package biz.cylevik.winline.presentation.tournaments.tournament

import android.view.View

class TournamentFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure12x6(
    private val delayMs: Long,
    private val fragment: TournamentFragment
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.showStories()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
