/*
 * Bundles what the tournament rating tab loads into one immutable holder. The tournament details
 * and app settings are always present, while the load date, user info, history and profile may be
 * null.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating

import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import biz.cylevik.winline.data.custom_tournaments.TournamentsHistoryResponse
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.domain.profile.Profile

class TournamentAdditionalData(
    val loadDate: String?,
    val tournamentInfo: TournamentDetailedData,
    val userInfo: UserTournamentsInfo?,
    val historyResponse: TournamentsHistoryResponse?,
    val profile: Profile?,
    val appSettingsResponse: AppSettingsResponse,
    val userNationalTournamentId: Int
)
