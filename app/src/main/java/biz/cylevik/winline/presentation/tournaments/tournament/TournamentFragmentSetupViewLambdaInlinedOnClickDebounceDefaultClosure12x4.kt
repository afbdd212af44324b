/*
 * Debounced click listener that opens the auth screen through the fragment's router, ignoring taps
 * for delayMs afterwards.
 */
package biz.cylevik.winline.presentation.tournaments.tournament

import android.view.View

class TournamentFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure12x4(
    private val delayMs: Long,
    private val fragment: TournamentFragment,
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // A null router skips navigation but still starts the lockout.
            fragment.router?.openAuthScreen()

            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
