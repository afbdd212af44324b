package biz.cylevik.winline.presentation.battle_pass.demo

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.battle_pass.GetLootBoxItemsForLevel
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.LootItem
import biz.cylevik.winline.presentation.battle_pass.drum_roll.DrumRollBattlePassAdapter
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin
import kotlin.random.Random

/**
 * Demo roll of a level's loot box: loads the level's items and picks the winning one locally, by
 * the items' drop probabilities; nothing is opened on the server.
 */
class DemoDrumRollBattlePassPresenter(
    private val di: Koin,
    private val level: Int,
    private val rewardType: WlRewardTypes,
    private val getLootBoxItemsForLevel: GetLootBoxItemsForLevel = di.get(),
    private val view: View
) : DisposablesPresenter() {

    private var lootItems: List<LootItem> = emptyList()

    override fun start() {
        super.start()
        disposables += getLootBoxItemsForLevel.execute(level, rewardType)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                lootItems = items
                if (items.isNotEmpty()) view.fillItemForLevel(items.map { it.toDrumItem() }.shuffled())
            }, { Timber.e(it) })
    }

    /** A loaded item drawn by its probability (all alike when none is given); null while none is loaded. */
    fun getRandomWinningItemInDrumRoll(): DrumRollBattlePassAdapter.Item? {
        val total = lootItems.sumOf { it.probability ?: 0.0 }
        if (total <= 0.0) return lootItems.randomOrNull()?.toDrumItem()
        var point = Random.nextDouble(total)
        for (item in lootItems) {
            point -= item.probability ?: 0.0
            if (point < 0) return item.toDrumItem()
        }
        return lootItems.last().toDrumItem()
    }

    private fun LootItem.toDrumItem() = DrumRollBattlePassAdapter.Item(
        valueStr = name.orEmpty(),
        icon = imageUrl.orEmpty(),
        scarcity = scarcity.orEmpty(),
        marketPrice = marketPrice ?: 0.0
    )

    interface View {
        fun fillItemForLevel(items: List<DrumRollBattlePassAdapter.Item>)
    }
}
