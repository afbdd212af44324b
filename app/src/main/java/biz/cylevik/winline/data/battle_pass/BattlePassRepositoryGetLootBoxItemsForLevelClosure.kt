/*
 * Picks the loot items of one battle-pass level out of an active season, as an RxJava mapping
 * function: it finds the first level whose order equals levelOrder, takes its loot box items and
 * keeps those whose game matches the reward type's game, ignoring case.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.LootItem

import io.reactivex.rxjava3.functions.Function

internal class BattlePassRepositoryGetLootBoxItemsForLevelClosure(
    private val levelOrder: Int,
    private val rewardType: WlRewardTypes
) : Function<BattlePassActiveSeason, List<LootItem>> {

    override fun apply(season: BattlePassActiveSeason): List<LootItem> {
        return season.result?.levels
            ?.firstOrNull { level -> level.order == levelOrder }
            ?.lootBox?.items
            ?.filter { item ->
                if (rewardType == WlRewardTypes.FREEBET) {
                    item.game.equals(rewardType.game, true) &&
                        item.type.equals("freebet", true)
                } else {
                    item.game.equals(rewardType.game, true)
                }
            }
            .orEmpty()
    }
}
