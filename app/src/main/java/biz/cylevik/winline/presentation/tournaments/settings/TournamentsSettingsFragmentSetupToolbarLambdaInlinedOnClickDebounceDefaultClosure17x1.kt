/*
 * Debounced click listener that calls the settings fragment's onBackPressed once, then drops
 * further taps until delayMs has passed.
 */
package biz.cylevik.winline.presentation.tournaments.settings

import android.view.View

class TournamentsSettingsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure17x1(
    private val delayMs: Long,
    private val fragment: TournamentsSettingsFragment,
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            // The reset is posted to the view, so it runs delayMs later and re-arms the listener
            // for the next tap.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
