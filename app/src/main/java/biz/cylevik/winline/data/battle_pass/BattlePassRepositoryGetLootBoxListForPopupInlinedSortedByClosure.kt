/*
 * Orders levels by their order value, lowest first: orders 3, 1 and 2 sort as 1, 2, 3.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.Level

import kotlin.comparisons.compareValues

class BattlePassRepositoryGetLootBoxListForPopupInlinedSortedByClosure : Comparator<Level> {

    override fun compare(first: Level, second: Level): Int {
        return compareValues(first.order, second.order)
    }
}
