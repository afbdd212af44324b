/*
 * Compares GradeLevel entries by dropAmountMin alone, so a sort with it lists levels from the
 * lowest minimum drop upward.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51

import biz.cylevik.winline.data.network.responses.battle_pass.tournament.GradeLevel

class BattlePassTournamentPresenterListeningArea51VersionChangedApplyInlinedSortedByClosure2x1<T> : Comparator<GradeLevel> {
    override fun compare(a: GradeLevel, b: GradeLevel): Int = compareValues(a.dropAmountMin, b.dropAmountMin)
}
