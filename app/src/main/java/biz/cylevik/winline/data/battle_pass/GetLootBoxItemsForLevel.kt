/*
 * Fetches the loot items for one battle-pass level and reward type. It checks settings, fetches
 * the active-season URL, and then asks the repository for items keyed by that URL.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.LootItem
import io.reactivex.rxjava3.core.Single

class GetLootBoxItemsForLevel(
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    fun execute(levelOrder: Int, rewardType: WlRewardTypes): Single<List<LootItem>> =
        appRepository.getAppSettings()
            .flatMap {
                if (!it.isWinPassAvailable()) {
                    return@flatMap Single.error<String>(WinPassDisabledException("WinPass disabled"))
                }

                return@flatMap appRepository.getUrlForWinPassActiveSeason(false)
            }
            .flatMap {
                // levelOrder and rewardType pass through unchanged. Unlike the active-season use
                // case, errors here are neither recorded nor logged.
                battlePassRepository.getLootBoxItemsForLevel(it, levelOrder, rewardType)

            }
}
