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

	override fun onClick(view: View) {
		if (notClicked) {
			notClicked = false

			// A team id of 0 means no favourite national team is chosen yet, so the choice screen
			// opens directly.
			if (tournament.profile.favoriteNationalTeamId == 0L) {
				prizePlaceView.callback?.openChoiceNationalTeam()
			} else if (!tournament.profile.nationalTeamChangeAvailable || tournament.profile.nationalTeamInGame) {
				// Both flags true opens the choice screen. Otherwise, with change locked, the
				// popup shows the current team and its change count.
				if (tournament.profile.nationalTeamChangeAvailable && tournament.profile.nationalTeamInGame) {
					prizePlaceView.callback?.openChoiceNationalTeam()
				} else {
					prizePlaceView.callback?.openChoicePopup(
						tournament.profile.favoriteNationalTeamId.toInt(),
						tournament.profile.nationalTeam ?: "",
						tournament.profile.numberOfFavoriteNationalTeamChanges
					)
				}
			}

			view.postDelayed({ notClicked = true }, delayMs)
		}
	}
}
