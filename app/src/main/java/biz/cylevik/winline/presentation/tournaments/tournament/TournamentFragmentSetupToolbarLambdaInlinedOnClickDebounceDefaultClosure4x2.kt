/*
 * Debounced toolbar click listener that calls the tournament fragment's onBackPressed once per
 * delayMs window.
 */
package biz.cylevik.winline.presentation.tournaments.tournament

import android.view.View

class TournamentFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure4x2(
    private val delayMs: Long,
    private val fragment: TournamentFragment,
) : View.OnClickListener {
    /**
     * True means the next tap is handled; the delayed post on the view restores it.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
