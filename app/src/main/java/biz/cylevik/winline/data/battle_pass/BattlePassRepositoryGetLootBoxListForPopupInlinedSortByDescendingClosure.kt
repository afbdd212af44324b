/*
 * Orders popup data by level, highest first, because compareValues gets its arguments reversed:
 * levels 2 and 5 sort as 5, then 2.
 */
package biz.cylevik.winline.data.battle_pass

import kotlin.comparisons.compareValues

class BattlePassRepositoryGetLootBoxListForPopupInlinedSortByDescendingClosure :
    Comparator<BattlePassRepository.BattlePassPopupData> {

    override fun compare(
        first: BattlePassRepository.BattlePassPopupData,
        second: BattlePassRepository.BattlePassPopupData
    ): Int {
        return compareValues(second.level, first.level)
    }
}
