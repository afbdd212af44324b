/*
 * Comparator that applies a previous comparator first and breaks its ties by prizeFund in
 * descending order.
 */
package biz.cylevik.winline.data.file

import biz.cylevik.winline.presentation.tournaments.popup.TournamentPopupData

import kotlin.comparisons.compareValues

class FileVersionRepositoryProcessCachedTournamentsInlinedThenByDescendingClosure(private val previous: Comparator<TournamentPopupData>) : Comparator<TournamentPopupData> {
    override fun compare(firstPopup: TournamentPopupData, secondPopup: TournamentPopupData): Int {
        val comparisonResult = previous.compare(firstPopup, secondPopup)
        return if (comparisonResult == 0)
            // The arguments are swapped to sort descending: a fund of 500 precedes 100 when the
            // previous comparator returns 0.
            compareValues(secondPopup.prizeFund, firstPopup.prizeFund)
        else
            comparisonResult
    }
}
