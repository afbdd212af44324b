/*
 * Debounced click listener that calls the settings fragment's onBackPressed, ignoring repeat taps
 * for delayMs after each handled one.
 */
package biz.cylevik.winline.presentation.tournaments.settings

import android.view.View

class TournamentsSettingsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure17x2(
    private val delayMs: Long,
    private val fragment: TournamentsSettingsFragment,
) : View.OnClickListener {
    /**
     * Set to false by a handled tap and back to true only by the delayed reset below.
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
