/*
 * Handles a click on the user's avatar by choosing, from the tournament profile, which national
 * team screen the view's callback should open; once a click is accepted, further clicks are
 * ignored until delayMs has passed.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.views

import android.view.View
import biz.cylevik.winline.domain.custom_tournament.MyRatingInTournament

/**
 * Слушатель нажатия на аватарку выбора национальной команды.
 * Повторные нажатия игнорируются, пока не пройдёт delayMs
 */
class TournamentFloatingUserPrizePlaceViewSetupListenerAvatarLambdaInlinedOnClickDebounceDefaultClosure6x1(
	private val delayMs: Long,
	private val tournament: MyRatingInTournament,
	private val prizePlaceView: TournamentFloatingUserPrizePlaceView
) : View.OnClickListener {

	private var notClicked = true

	/**
	 * A missing profile returns before the flag is touched, so such clicks never start the
	 * debounce delay.
	 */
	override fun onClick(view: View) {
		// The avatar click needs the user's profile; without it nothing happens.
		val profile = tournament.profile ?: return
		if (notClicked) {
			notClicked = false

			// A favorite team id of 0 always opens the team choice, whatever the change and
			// in-game flags say.
			if (profile.favoriteNationalTeamId == 0L) {
				prizePlaceView.callback?.openChoiceNationalTeam()
			} else if (!profile.nationalTeamChangeAvailable || profile.nationalTeamInGame) {
				// Changeable and in game opens the choice; not changeable opens the popup with the
				// id as Int, the name (empty if null) and the change count; changeable but not in
				// game opens nothing.
				if (profile.nationalTeamChangeAvailable && profile.nationalTeamInGame) {
					prizePlaceView.callback?.openChoiceNationalTeam()
				} else {
					prizePlaceView.callback?.openChoicePopup(
						profile.favoriteNationalTeamId.toInt(),
						profile.nationalTeam ?: "",
						profile.numberOfFavoriteNationalTeamChanges
					)
				}
			}

			view.postDelayed({ notClicked = true }, delayMs)
		}
	}
}
