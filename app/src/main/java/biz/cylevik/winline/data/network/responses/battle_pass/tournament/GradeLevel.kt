/*
 * Pairs a minimum drop amount, held as a Long, with a loot box.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.tournament

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.LootBox

class GradeLevel(
    val dropAmountMin: Long?,
    val lootBox: LootBox?
)
