/*
 * Orders GradeLevel entries by ascending dropAmountMin for the start-data load, putting the lowest
 * minimum drop first.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51

import biz.cylevik.winline.data.network.responses.battle_pass.tournament.GradeLevel

class BattlePassTournamentPresenterLoadStartDataApplyInlinedSortedByClosure2x1<T> : Comparator<GradeLevel> {
    override fun compare(a: GradeLevel, b: GradeLevel): Int = compareValues(a.dropAmountMin, b.dropAmountMin)
}
