/*
 * Debounced click listener that hides the tournament fragment's not-authorised bottom sheet, then
 * ignores taps until delayMs has passed.
 */
package biz.cylevik.winline.presentation.tournaments.tournament

import android.view.View

class TournamentFragmentInitNotAuthBottomSheetLambdaInlinedOnClickDebounceDefaultClosure14x1(
    private val delayMs: Long,
    private val fragment: TournamentFragment
) : View.OnClickListener {
    /**
     * Stays false from a handled tap until the posted reset, so a quick second tap does not call
     * hide again.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.hideNotAuthBottomSheet()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
