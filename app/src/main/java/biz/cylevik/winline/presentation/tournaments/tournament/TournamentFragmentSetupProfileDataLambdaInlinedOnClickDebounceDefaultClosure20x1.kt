/*
 * Debounced click listener on the national-team item that opens one of two fragment popups, chosen
 * by the Profile given at construction, then blocks repeat taps for delayMs.
 */
package biz.cylevik.winline.presentation.tournaments.tournament

import android.view.View

import biz.cylevik.winline.domain.profile.Profile

class TournamentFragmentSetupProfileDataLambdaInlinedOnClickDebounceDefaultClosure20x1(
    private val delayMs: Long,
    private val profile: Profile,
    private val fragment: TournamentFragment,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // If nationalTeamChangeAvailable is true, the change popup gets nationalTeamInGame; if
            // false, the choice popup gets numberOfFavoriteNationalTeamChanges instead.
            if (profile.nationalTeamChangeAvailable) {
                // Both popups get the id converted with toInt and an empty string when
                // nationalTeam is null.
                fragment.openChangePopup(
                    profile.favoriteNationalTeamId.toInt(),
                    profile.nationalTeam ?: "",
                    profile.nationalTeamInGame,
                )
            } else {
                fragment.openChoicePopup(
                    profile.favoriteNationalTeamId.toInt(),
                    profile.nationalTeam ?: "",
                    profile.numberOfFavoriteNationalTeamChanges,
                )
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
