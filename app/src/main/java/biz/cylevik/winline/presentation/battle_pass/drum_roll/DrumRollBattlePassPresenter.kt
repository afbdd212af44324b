/*
 * Drives a drum-roll loot-box screen for the battle-pass level whose order is levelOrder. On start
 * it works out the user's current level for analytics, fetches the reward type from the server,
 * and loads this level's loot box together with whether the profile has a trade link. The view
 * then calls back in to fill the drum, open the box, accrue a freebet or save a reward type. Each
 * call does its work on WinSchedulers.io, delivers results to View on the Android main thread,
 * adds its subscription to disposables and logs errors through Timber. The fields filled by the
 * start-up loads are read by later calls, so those calls cope with loads that have not finished
 * yet.
 */
package biz.cylevik.winline.presentation.battle_pass.drum_roll

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.battle_pass.AccrualFreebet
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetLevelLootBox
import biz.cylevik.winline.data.battle_pass.GetLocalActiveSeason
import biz.cylevik.winline.data.battle_pass.GetLootBoxItemsForLevel
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonLocal
import biz.cylevik.winline.data.battle_pass.GetUserProfileBattlePass
import biz.cylevik.winline.data.battle_pass.GetUserProfileBattlePassLocal
import biz.cylevik.winline.data.battle_pass.OpenLootBox
import biz.cylevik.winline.data.battle_pass.UpdateUserProfileBattlePass
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.LevelLootBoxResponse
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.OpenLootBoxResponse
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.UserRewardItem
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BattlePassUserProfileResponse
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassMyActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardStatus
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

import org.koin.core.Koin

/**
 * Every collaborator defaults to di.get(), so a caller can pass its own; only di, levelOrder and
 * view must be given.
 */
class DrumRollBattlePassPresenter(
    private val di: Koin,
    private val levelOrder: Int,
    private val battlePassRepository: BattlePassRepository = di.get(),
    private val getLootBoxItemsForLevel: GetLootBoxItemsForLevel = di.get(),
    private val openLootBox: OpenLootBox = di.get(),
    private val getUserProfileBattlePass: GetUserProfileBattlePass = di.get(),
    private val getUserProfileBattlePassLocal: GetUserProfileBattlePassLocal = di.get(),
    private val getMyActiveSeasonLocal: GetMyActiveSeasonLocal = di.get(),
    private val getLocalActiveSeason: GetLocalActiveSeason = di.get(),
    private val accrualFreebet: AccrualFreebet = di.get(),
    private val updateUserProfileBattlePass: UpdateUserProfileBattlePass = di.get(),
    private val getLevelLootBox: GetLevelLootBox = di.get(),
    private val view: View
) : DisposablesPresenter() {

    /**
     * True when the profile's tradeLink is neither null nor empty; written by getItemsForLevel and
     * updateUserProfileBattlePass.
     */
    var isUserHaveTradeLink = false
    /**
     * Stays null until getItemsForLevel succeeds, which decides where
     * getLevelLootBoxContentsAndFillItems reads from.
     */
    private var levelLootBoxResponse: LevelLootBoxResponse? = null
    /**
     * Set only when an opened reward passes checkUserRewardIsValid.
     */
    var openLootBoxResponse: OpenLootBoxResponse? = null
    /**
     * Order of the user's current level, sent as wp_level in analytics; stays 1 until
     * loadCurrentLevel finishes or when no level matches.
     */
    var currentLevel = 1

    override fun start() {
        super.start()

        // The three loads run concurrently with no ordering between them, so openLootBox may still
        // report currentLevel as 1 if it is called before loadCurrentLevel completes.
        loadCurrentLevel()
        checkCurrentRewardType()
        getItemsForLevel()
    }

    override fun stop() {
        super.stop()

        // Drops the level loot box held by the repository, which
        // getLevelLootBoxContentsAndFillItems otherwise reads through getOrListeningLevelLootBox.
        battlePassRepository.clearLevelLootBox()
    }

    /**
     * A response with a null result passes null to setupViewReward.
     */
    private fun checkCurrentRewardType() {
        disposables += getUserProfileBattlePass.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.setupViewReward(response.result?.rewardType)
            }, { Timber.e(it) })
    }

    /**
     * The level is matched by order, not id: with levelOrder 3, the level whose order is 3
     * supplies its levelId, and the season supplies seasonId. Zip waits for both local sources
     * before anything is requested.
     */
    private fun getItemsForLevel() {
        disposables += Single.zip(
            getLocalActiveSeason.execute(),
            getUserProfileBattlePassLocal.execute(),
            BiFunction { activeSeason: BattlePassActiveSeason, profile: BattlePassUserProfileResponse ->
                activeSeason to profile
            }
        )
            .flatMap { (seasonResponse, battlePassUserProfileResponse) ->
                val level = seasonResponse.result?.levels?.find { it.order == levelOrder }

                if (level != null) {
                    // A missing levelId or seasonId is sent as 0.
                    getLevelLootBox.execute(level.levelId ?: 0, seasonResponse.result?.seasonId ?: 0)
                        .map { it to battlePassUserProfileResponse }
                } else {
                    // No level with this order ends the chain in an error that is only logged,
                    // leaving levelLootBoxResponse null.
                    Single.error(Exception("Not find level"))
                }
            }
            .subscribeOn(WinSchedulers.io)
            .map { (levelLootBoxResponse, battlePassUserProfileResponse) ->
                this.levelLootBoxResponse = levelLootBoxResponse

                // An empty string counts as having no trade link.
                isUserHaveTradeLink = !battlePassUserProfileResponse.result?.tradeLink.isNullOrEmpty()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e(it) })
    }

    /**
     * Uses the cached loot box when present; otherwise it shows loading and waits on the
     * repository.
     */
    fun getLevelLootBoxContentsAndFillItems(rewardType: WlRewardTypes) {
        val levelLootSingle = levelLootBoxResponse?.let { Single.just(it) } ?: run {
            view.showLoading()
            battlePassRepository.getOrListeningLevelLootBox()
        }

        disposables += levelLootSingle
            .subscribeOn(WinSchedulers.io)
            .map { levelLootBox ->
                levelLootBox.result?.items.orEmpty().map { item ->
                    DrumRollBattlePassAdapter.Item(
                        valueStr = item.name.orEmpty(),
                        icon = item.imageUrl.orEmpty(),
                        scarcity = item.scarcity.orEmpty(),
                        marketPrice = item.marketPrice ?: 0.0
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                view.fillItemForLevel(items.shuffled())
                // Called on both paths, even when loading was never shown because the cache was
                // used.
                view.showContent()
                view.startAnimationLootBox()
            }, { Timber.e(it) })
    }

    /**
     * Re-reads the trade link from the server and then lets the view decide whether to show its
     * condition.
     */
    fun updateUserProfileBattlePass() {
        disposables += getUserProfileBattlePass.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ battlePassResponse ->
                isUserHaveTradeLink = !battlePassResponse.result?.tradeLink.isNullOrEmpty()
                view.showConditionalIfNeed()
            }, { Timber.e(it) })
    }

    fun openLootBox(userRewardId: Int, rewardType: Int) {
        // Sent before the request, so the event fires even when opening fails.
        AnalyticsUtils.sendGlobalMyTrackerEvent("WP_loot_take", mapOf("wp_level" to currentLevel.toString()))

        disposables += openLootBox.execute(userRewardId, rewardType)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ openLootBoxResponse ->
                if (checkUserRewardIsValid(openLootBoxResponse.result, rewardType)) {
                    this.openLootBoxResponse = openLootBoxResponse

                    // The local reward status is updated with the opened item before the view
                    // receives the winning item.
                    sendNeedUpdateBattlePassMain(userRewardId, openLootBoxResponse.result)

                    // Built with the same field defaults as the drum items.
                    val winningItem = DrumRollBattlePassAdapter.Item(
                        valueStr = openLootBoxResponse.result?.openedItem?.name.orEmpty(),
                        icon = openLootBoxResponse.result?.openedItem?.imageUrl.orEmpty(),
                        scarcity = openLootBoxResponse.result?.openedItem?.scarcity.orEmpty(),
                        marketPrice = openLootBoxResponse.result?.openedItem?.marketPrice ?: 0.0
                    )

                    view.setWinningItem(winningItem)
                } else {
                    view.onLootBoxError()
                }
            }, {
                view.onLootBoxError()
                Timber.e(it)
            })
    }

    /**
     * A null result always fails. Every reward type needs a non-blank type and a marketPrice above
     * 0, so a null or 0.0 price is rejected. For FREEBET it also needs scarcity and imageUrl.
     * Other types also need a non-null scarValue, freebetAmount above 0 and a non-blank name.
     */
    private fun checkUserRewardIsValid(winItem: UserRewardItem?, rewardType: Int): Boolean {
        if (winItem == null) return false

        // rewardType is a raw Int compared with an enum ordinal, so callers must encode it in
        // WlRewardTypes declaration order.
        if (rewardType == WlRewardTypes.FREEBET.ordinal) {
            if (winItem.openedItem?.type.isNullOrBlank()) return false
            if ((winItem.openedItem?.marketPrice ?: 0.0) <= 0.0) return false
            if (winItem.openedItem?.scarcity.isNullOrBlank()) return false
            if (winItem.openedItem?.imageUrl.isNullOrBlank()) return false
        } else {
            if (winItem.openedItem?.type.isNullOrBlank()) return false
            if ((winItem.openedItem?.marketPrice ?: 0.0) <= 0.0) return false
            if (winItem.openedItem?.scarValue == null) return false
            if ((winItem.freebetAmount ?: 0.0) <= 0.0) return false
            if (winItem.openedItem?.name.isNullOrBlank()) return false
            if (winItem.openedItem?.scarcity.isNullOrBlank()) return false
            if (winItem.openedItem?.imageUrl.isNullOrBlank()) return false
        }

        return true
    }

    /**
     * A null item leaves nothing to store; the outcome of the update is not passed to the view.
     */
    private fun sendNeedUpdateBattlePassMain(userRewardId: Int, userRewardItem: UserRewardItem?) {
        if (userRewardItem == null) return

        disposables += battlePassRepository.localUpdateStatusReward(userRewardId, userRewardItem)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Matches the levelId of the user's current level against the active season's levels. If the
     * current level has id 42 and the level with id 42 has order 5, currentLevel becomes 5; with
     * no match it becomes 1.
     */
    private fun loadCurrentLevel() {
        disposables += Single
            .zip(
                getMyActiveSeasonLocal.execute(),
                getLocalActiveSeason.execute(),
                BiFunction { myActiveSeason: BattlePassMyActiveSeason, activeSeason: BattlePassActiveSeason ->
                    val currentLevelId = myActiveSeason.result?.currentLevel?.levelId

                    // Assigned inside the zipper on the io thread, before the analytics event is
                    // sent on the main thread.
                    currentLevel = activeSeason.result?.levels?.find {
                        it.levelId == currentLevelId
                    }?.order ?: 1
                }
            )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                AnalyticsUtils.sendGlobalMyTrackerEvent("WP_loot_open", mapOf("wp_level" to currentLevel.toString()))
            }, { Timber.e(it) })
    }

    fun showChoiceRewardTypeToastIfNeed() {
        // Marked as shown before the toast appears, so the toast is shown at most once while the
        // repository keeps that flag.
        if (battlePassRepository.needShowChoiceRewardType()) {
            battlePassRepository.setChoiceRewardTypeWasShown()
            view.showRewardTypeToast()
        }
    }

    fun accrualFreebet(userRewardId: Int) {
        disposables += accrualFreebet.execute(userRewardId)
            .flatMapCompletable {
                // The local reward status moves to ProcessAccrualFreeBet only when the server
                // answers true. A false or null answer is an error, so no popup is shown.
                if (it.result == true) {
                    // Only this confirmed path reaches the success handler, which opens the popup
                    // with isExchangeForFreeBet set to true.
                    battlePassRepository.localUpdateStatusReward(
                        userRewardId,
                        RewardStatus.ProcessAccrualFreeBet
                    )
                } else {
                    Completable.error(IllegalStateException("Freebet accrual was not confirmed"))
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showRewardReceivedPopupForBattlePass(true) }, { Timber.e(it) })
    }

    /**
     * Sends a profile update that keeps the locally stored tradeLink, uses the default nickname
     * and avatar id, and sends rewardType's ordinal, or null when rewardType is null. After a
     * successful save it may show the choice toast.
     */
    fun saveRewardType(rewardType: WlRewardTypes?) {
        disposables += getUserProfileBattlePassLocal.execute()
            .flatMap { battlePassResponse ->
                updateUserProfileBattlePass.execute(battlePassResponse.result?.tradeLink, DEFAULT_NICKNAME, DEFAULT_AVATAR_ID, rewardType?.ordinal)

            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showChoiceRewardTypeToastIfNeed() }, { Timber.e(it) })
    }

    /**
     * Callbacks the presenter invokes on the main thread to drive the screen.
     */
    interface View {
        fun fillItemForLevel(items: List<DrumRollBattlePassAdapter.Item>)
        fun setWinningItem(item: DrumRollBattlePassAdapter.Item)
        fun onLootBoxError()
        fun startAnimationLootBox()
        fun showLoading()
        fun showContent()
        fun showConditionalIfNeed()
        fun showRewardTypeToast()
        fun setupViewReward(rewardType: WlRewardTypes?)
        fun showRewardReceivedPopupForBattlePass(isExchangeForFreeBet: Boolean)
    }

    /**
     * Defaults that saveRewardType sends with every profile update.
     */
    private companion object {
        private val DEFAULT_NICKNAME = null
        const val DEFAULT_AVATAR_ID = 0
    }
}
