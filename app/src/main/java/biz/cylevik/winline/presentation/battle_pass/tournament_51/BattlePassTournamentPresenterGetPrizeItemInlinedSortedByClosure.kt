/*
 * Orders GradeLevel entries by ascending dropAmountMin, so sorting with it puts the smallest
 * minimum drop first.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51

import biz.cylevik.winline.data.network.responses.battle_pass.tournament.GradeLevel

class BattlePassTournamentPresenterGetPrizeItemInlinedSortedByClosure<T> : Comparator<GradeLevel> {
    override fun compare(a: GradeLevel, b: GradeLevel): Int = compareValues(a.dropAmountMin, b.dropAmountMin)
}
