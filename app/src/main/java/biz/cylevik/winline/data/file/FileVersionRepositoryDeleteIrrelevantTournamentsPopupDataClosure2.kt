/*
 * Matches popup data whose idTournament equals the tournamentId captured at construction.
 */
package biz.cylevik.winline.data.file

import biz.cylevik.winline.presentation.tournaments.popup.TournamentPopupData

internal class FileVersionRepositoryDeleteIrrelevantTournamentsPopupDataClosure2(private val tournamentId: Int) : (TournamentPopupData) -> Boolean {
    override fun invoke(popupData: TournamentPopupData): Boolean {
        return popupData
                .idTournament
                ?.let {
                    // A null idTournament yields false through the elvis, so popups without an id
                    // never match.
                    it == tournamentId
                } ?: false
    }
}
