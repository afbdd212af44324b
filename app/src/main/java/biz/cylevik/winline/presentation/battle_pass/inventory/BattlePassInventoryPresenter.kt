package biz.cylevik.winline.presentation.battle_pass.inventory

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.battle_pass.AccrualFreebet
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetLocalOrNewActiveSeason
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonFromServerWithDefaultReturn
import biz.cylevik.winline.data.battle_pass.GetUserProfileBattlePass
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardStatus
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Inventory of the season: every loot box already opened (a level may give several), by reward status, under
 * a head row with their count (same status rules as the battle pass main screen).
 */
class BattlePassInventoryPresenter(
    private val di: Koin,
    private val battlePassRepository: BattlePassRepository = di.get(),
    private val getMyActiveSeasonFromServerWithDefaultReturn: GetMyActiveSeasonFromServerWithDefaultReturn = di.get(),
    private val getLocalOrNewActiveSeason: GetLocalOrNewActiveSeason = di.get(),
    private val getUserProfileBattlePass: GetUserProfileBattlePass = di.get(),
    private val accrualFreebet: AccrualFreebet = di.get(),
    private val view: View
) : DisposablesPresenter() {

    var userTradeLink = ""
        private set

    /** Order of the player's current level; 1 until the season is loaded. */
    var currentLevel = 1
        private set

    override fun start() {
        super.start()
        loadItems()
    }

    private fun loadItems() {
        disposables += Single.zip(
            getLocalOrNewActiveSeason.execute(),
            getMyActiveSeasonFromServerWithDefaultReturn.execute(),
            getUserProfileBattlePass.execute()
        ) { activeSeason, mySeason, userProfile -> Triple(activeSeason, mySeason, userProfile) }
            .subscribeOn(WinSchedulers.io)
            .map { (activeSeason, mySeason, userProfile) ->
                userTradeLink = userProfile.result?.tradeLink ?: ""
                val levels = activeSeason.result?.levels?.sortedBy { it.order }.orEmpty()
                currentLevel = levels.firstOrNull {
                    it.levelId != null && it.levelId == mySeason.result?.currentLevel?.levelId
                }?.order ?: 1

                val items = levels.flatMap { level ->
                    mySeason.result?.userRewards.orEmpty().filter { it.levelId != null && it.levelId == level.levelId }.map { level to it }
                }.mapNotNull { (level, reward) ->
                    val order = level.order ?: return@mapNotNull null
                    val image = level.lootBox?.openLootBoxImageUrl ?: ""
                    val game = level.lootBox?.game
                    val freebetSum = if (reward.isFreeBetItem()) reward.openedItem?.marketPrice ?: 0.0
                    else reward.freebetAmount ?: 0.0
                    when (reward.status) {
                        RewardStatus.PickReward,
                        RewardStatus.ErrorAccrualRepeatSelection ->
                            if (reward.error != null) {
                                InventoryItemDelegate.CompletedLevel.CompletedWithError(
                                    order, reward, image, reward.userRewardId, reward.freebetAmount ?: 0.0,
                                    game, reward.error, reward.rewardType
                                )
                            } else {
                                InventoryItemDelegate.CompletedLevel.CompletedNotReceivedItem(
                                    order, reward, image, reward.userRewardId, reward.freebetAmount ?: 0.0,
                                    game, reward.error, reward.rewardType
                                )
                            }
                        RewardStatus.ProcessAccrualReward ->
                            InventoryItemDelegate.CompletedLevel.CompletedItemIsSend(order, reward, image, game)
                        RewardStatus.ProcessAccrualFreeBet ->
                            InventoryItemDelegate.CompletedLevel.CompletedItemFreebetIsSend(
                                order, freebetSum, reward.openedItem?.scarcity, image, game
                            )
                        RewardStatus.AccruedReward ->
                            InventoryItemDelegate.CompletedLevel.CompletedWithItem(order, reward, image, game)
                        RewardStatus.AccruedFreeBet ->
                            InventoryItemDelegate.CompletedLevel.CompletedWithFreebet(
                                order, freebetSum, reward.openedItem?.scarcity, image, game
                            )
                        else -> null
                    }
                }
                listOf<Any>(InventoryCountDelegate.Item(items.size)) + items
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.updateItems(it) }, { Timber.e(it) })
    }

    fun accrualFreebet(userRewardId: Int) {
        disposables += accrualFreebet.execute(userRewardId)
            .flatMapCompletable {
                if (it.result == true) {
                    battlePassRepository.localUpdateStatusReward(userRewardId, RewardStatus.ProcessAccrualFreeBet)
                } else {
                    Completable.complete()
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadItems() }, { Timber.e(it) })
    }

    interface View {
        fun updateItems(list: List<Any>)
    }
}
