/*
 * Groups the data for the tournament history tab into one value: the tournaments, the user's
 * optional tournament info, the history entries and a flag saying whether the archive has anything
 * in it.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.history

import biz.cylevik.winline.data.custom_tournaments.TournamentData
import biz.cylevik.winline.data.custom_tournaments.TournamentHistoryData
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo

class TournamentsHistoryAdditionalData(
    val tournaments: List<TournamentData>,
    val userTournamentInfo: UserTournamentsInfo?,
    val historyTournaments: List<TournamentHistoryData>,
    val archiveIsNotEmpty: Boolean
)
