/*
 * Open base for level items, holding their order and loot box image URL.
 */
package biz.cylevik.winline.presentation.battle_pass.delegates

open class BattlePassLevelItem(
    val order: Int,
    val lootBoxImageUrl: String
)
