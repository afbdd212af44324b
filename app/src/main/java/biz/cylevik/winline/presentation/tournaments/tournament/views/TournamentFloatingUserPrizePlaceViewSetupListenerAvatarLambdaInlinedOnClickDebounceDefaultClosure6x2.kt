package biz.cylevik.winline.presentation.tournaments.tournament.views

import android.view.View
import biz.cylevik.winline.domain.custom_tournament.MyRatingInTournament

/**
 * Слушатель нажатия на аватарку смены национальной команды.
 * Повторные нажатия игнорируются, пока не пройдёт delayMs
 */
class TournamentFloatingUserPrizePlaceViewSetupListenerAvatarLambdaInlinedOnClickDebounceDefaultClosure6x2(
	private val delayMs: Long,
	private val prizePlaceView: TournamentFloatingUserPrizePlaceView,
	private val tournament: MyRatingInTournament
) : View.OnClickListener {

	private var notClicked = true

	override fun onClick(view: View) {
		// The avatar click needs the user's profile; without it nothing happens.
		val profile = tournament.profile ?: return
		if (notClicked) {
			notClicked = false

			// A null team name is passed as an empty string. The id is narrowed from Long to Int.
			prizePlaceView.callback?.openChangePopup(
				profile.favoriteNationalTeamId.toInt(),
				profile.nationalTeam ?: "",
				profile.nationalTeamInGame
			)

			view.postDelayed({ notClicked = true }, delayMs)
		}
	}
}
