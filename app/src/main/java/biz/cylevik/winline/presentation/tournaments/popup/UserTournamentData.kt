package biz.cylevik.winline.presentation.tournaments.popup

/**
 * The user's cached tournament popups, stored as JSON in prefs by FileVersionRepository.
 */
class UserTournamentData(
    val tournamentsData: MutableList<TournamentPopupData>
)
