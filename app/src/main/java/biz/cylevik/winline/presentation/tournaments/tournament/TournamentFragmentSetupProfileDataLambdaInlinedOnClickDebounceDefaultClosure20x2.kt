/*
 * Debounced click listener that asks the fragment's router to open the national-team choice
 * screen, passing TOURNAMENT as the source screen.
 */
package biz.cylevik.winline.presentation.tournaments.tournament

import android.view.View

import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen

class TournamentFragmentSetupProfileDataLambdaInlinedOnClickDebounceDefaultClosure20x2(
    private val delayMs: Long,
    private val fragment: TournamentFragment
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // With a null router the safe call skips navigation, but the tap still starts the
            // delayMs lockout.
            fragment.router?.openChoiceNationalTeamScreen(NationalTeamSourceScreen.TOURNAMENT)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
