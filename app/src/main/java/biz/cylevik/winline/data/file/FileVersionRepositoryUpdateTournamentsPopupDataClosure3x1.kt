/*
 * Predicate that matches popups whose idTournament equals the id of the captured
 * TournamentDetailedData.
 */
package biz.cylevik.winline.data.file

import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import biz.cylevik.winline.presentation.tournaments.popup.TournamentPopupData

internal class FileVersionRepositoryUpdateTournamentsPopupDataClosure3x1(private val loadData: TournamentDetailedData) : (TournamentPopupData) -> Boolean {
    override fun invoke(popup: TournamentPopupData): Boolean {
        // A null idTournament throws no exception here; it just fails to match a non-null id.
        return popup.idTournament == loadData.id
    }
}
