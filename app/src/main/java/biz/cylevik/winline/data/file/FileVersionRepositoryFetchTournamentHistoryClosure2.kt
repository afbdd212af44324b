/*
 * Predicate that keeps popups sharing the selected popup's idTournament.
 */
package biz.cylevik.winline.data.file

import biz.cylevik.winline.presentation.tournaments.popup.TournamentPopupData

internal class FileVersionRepositoryFetchTournamentHistoryClosure2(private val selectedPopup: TournamentPopupData) : (TournamentPopupData) -> Boolean {
    override fun invoke(popupToFilter: TournamentPopupData): Boolean {
        // This is plain equality on nullable ids, so a popup with a null id matches a selected
        // popup whose id is also null.
        return popupToFilter.idTournament == selectedPopup.idTournament
    }
}
