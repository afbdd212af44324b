/*
 * Debounced toolbar click listener that calls the tournament fragment's onBackPressed and ignores
 * further taps until delayMs has elapsed.
 */
package biz.cylevik.winline.presentation.tournaments.tournament

import android.view.View

class TournamentFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure4x1(
    private val delayMs: Long,
    private val fragment: TournamentFragment,
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            // The posted reset re-arms the listener delayMs after the tap; earlier taps fall
            // through the check.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
