/*
 * Comparator that orders popup data by ascending tournamentPopupType.priority.
 */
package biz.cylevik.winline.data.file

import biz.cylevik.winline.presentation.tournaments.popup.TournamentPopupData

import kotlin.comparisons.compareValues

class FileVersionRepositoryProcessCachedTournamentsInlinedCompareByClosure : Comparator<TournamentPopupData> {
    override fun compare(firstPopup: TournamentPopupData, secondPopup: TournamentPopupData): Int {
        // compareValues puts the lower priority first, so priority 1 sorts before 3. Equal
        // priorities return 0, which leaves ties to any comparator chained after this one.
        return compareValues(
                firstPopup.tournamentPopupType.priority,
                secondPopup.tournamentPopupType.priority
        )
    }
}
