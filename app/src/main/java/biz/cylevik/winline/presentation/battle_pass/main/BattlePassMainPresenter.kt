/*
 * Drives the main battle-pass screen. It loads the user's season, the active season definition and
 * the battle-pass profile with RxJava. On the io scheduler it turns them into an ordered list of
 * adapter items plus header data, then hands both to View on the main thread. The first load comes
 * from start(); later reloads come from the repository's update stream and from auth changes, and
 * all of them pass through getSeasonData. Fields such as isAuth, seasonId, mySeasonId and the two
 * linked-account flags are written while the list is built and read afterwards by the popup,
 * toast, join-button and task bottom-sheet methods. Every subscription is added to disposables.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.AccrualFreebet
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetActiveSeason
import biz.cylevik.winline.data.battle_pass.GetLocalOrNewActiveSeason
import biz.cylevik.winline.data.battle_pass.GetLocalOrNewActiveSeasonArea51
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonFromServerWithDefaultReturn
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonLocal
import biz.cylevik.winline.data.battle_pass.GetUserProfileBattlePass
import biz.cylevik.winline.data.battle_pass.GetUserProfileBattlePassLocal
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.AppError
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.LootBox
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardItem
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardStatus
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassArea51Delegate
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassCompletedLevelDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassCurrentLevelDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassOverTimeDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassTextDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.BlockedLootBoxDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.NotOpenedLootBoxDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.NotReachedLootBoxDelegate
import biz.cylevik.winline.presentation.battle_pass_bottom_sheet.delegates.BattlePassTaskDelegate
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.LinkedList

import org.koin.core.Koin

/**
 * Each repository and use case defaults to an instance from the Koin root scope, so a caller
 * normally passes only di and view and can override any dependency by naming it.
 */
class BattlePassMainPresenter(
    private val di: Koin,
    private val battlePassRepository: BattlePassRepository = di.scopeRegistry.rootScope.get(),
    private val profileRepository: ProfileRepository = di.scopeRegistry.rootScope.get(),
    private val getMyActiveSeasonFromServerWithDefaultReturn: GetMyActiveSeasonFromServerWithDefaultReturn = di.scopeRegistry.rootScope.get(),
    private val getMyActiveSeasonLocal: GetMyActiveSeasonLocal = di.scopeRegistry.rootScope.get(),
    private val getUserProfileBattlePass: GetUserProfileBattlePass = di.scopeRegistry.rootScope.get(),
    private val getLocalOrNewActiveSeasonArea51: GetLocalOrNewActiveSeasonArea51 = di.scopeRegistry.rootScope.get(),
    private val getActiveSeason: GetActiveSeason = di.scopeRegistry.rootScope.get(),
    private val getLocalOrNewActiveSeason: GetLocalOrNewActiveSeason = di.scopeRegistry.rootScope.get(),
    private val appRepository: AppRepository = di.scopeRegistry.rootScope.get(),
    private val getUserProfileBattlePassLocal: GetUserProfileBattlePassLocal = di.scopeRegistry.rootScope.get(),
    private val getExtendedProfile: GetExtendedProfile = di.scopeRegistry.rootScope.get(),
    private val accrualFreebet: AccrualFreebet = di.scopeRegistry.rootScope.get(),
    private val view: View
) : DisposablesPresenter() {

    // идентификаторы платформ привязанных аккаунтов
    private var STEAM_PLATFORM = 0
    /**
     * Compared with account.platform when the link strings are built. Only the first account
     * matching each value is looked at.
     */
    private val TWITCH_PLATFORM = 1

    /**
     * Season id from the user's own season source. Together with seasonId it decides whether the
     * user counts as added to the season and whether analytics gets wp_season.
     */
    private var mySeasonId:Int? = null
    /**
     * Season id of the active season. Null makes checkUserAddedInSeason return true for any
     * argument.
     */
    var seasonId:Int? = null
        private set
    /**
     * Trade link from the battle-pass profile. It is empty when the profile or the link is
     * missing, and it is rewritten on each list build.
     */
    var userTradeLink = ""
        private set
    private var userLogin = ""

    /**
     * Both flags start as true and are overwritten after each list build. getTasksForLevel copies
     * them into every task item, so a task sheet opened before the first load finishes reports
     * both accounts as linked.
     */
    private var hasSteamAccount = true
    private var hasTwitchAccount = true

    /**
     * Set from the short profile during each load, and also set directly by
     * processAuthStatusChanged before it reloads.
     */
    var isAuth = false
        private set

    /**
     * The first load asks the server for the user's season and fetches the profile over the
     * network. isStart = true makes the one-off popup, analytics and task steps run. After that,
     * the presenter subscribes to repository update requests.
     */
    override fun start() {
        super.start()
        getSeasonData(getMyActiveFromServer = true, isStart = true, needUseLocalProfile = false)
        listeningNeedUpdateMainScreen()
    }

    /**
     * Each flag picks between a remote and a local source: getMyActiveFromServer chooses the
     * user's season source, and needUseLocalProfile chooses the profile source. Nothing runs until
     * the chain below is subscribed.
     */
    private fun getSeasonData(getMyActiveFromServer:Boolean, isStart:Boolean, needUseLocalProfile:Boolean) {
        val getMySeason = if (getMyActiveFromServer) {
            getMyActiveSeasonFromServerWithDefaultReturn.execute()
        } else {
            getMyActiveSeasonLocal.execute()
        }

        // NetworkStateHelper.hasNetwork is read once, when the chain is built and not when it is
        // subscribed. Without a network, the local-or-new active season source is used.
        val getActiveSeason = if (NetworkStateHelper.hasNetwork)
            getActiveSeason.execute()
        else
            getLocalOrNewActiveSeason.execute()

        val getUserProfile = if (needUseLocalProfile)
            getUserProfileBattlePassLocal.execute()
        else {
            getUserProfileBattlePass.execute()
        }

        // The short profile is loaded together with the other two sources; a signed-in user has one.
        disposables.plusAssign(getMySeason
            .flatMap { mySeason ->
                Single.zip(profileRepository.getShortProfile(), getActiveSeason, getUserProfile) { shortProfile, activeSeason, userProfile ->
                    isAuth = shortProfile.data != null
                    // These ids are written on the io scheduler inside the zip, before the map
                    // below runs. That way checkUserAddedInSeason in the map already sees the ids
                    // of this load.
                    mySeasonId = mySeason.result?.seasonId
                    seasonId = activeSeason.result?.seasonId
                    Triple(activeSeason, mySeason, userProfile)
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(WinSchedulers.io)
            .map {
                // The zip packs the active-season response first. So the local named mySeason
                // holds that response (levels, lootboxes, end and payout dates), and
                // seasonActivity holds the user's season response (current level, user tasks, user
                // rewards, rateRace).
                val mySeason = it.first
                val seasonActivity = it.second
                val userProfile = it.third

                // Popup data is cleared on every build. On the first load, updatePopupData reads
                // the popup list only after this map has run.
                battlePassRepository.clearPopupData()

                userTradeLink = userProfile.result?.tradeLink ?: ""

                // A non-null result from the user's season source counts as registration in the
                // season for the repository.
                if (seasonActivity.result != null)
                    battlePassRepository.setUserRegisterToSeason()



                // The result gates the first level branch below, together with isAuth. It uses the
                // season ids written in the zip.
                val isUserAddedInSeason = checkUserAddedInSeason(mySeason)
                val resultList = arrayListOf<Any>()

                // thermometerData maps a level order to a lootbox for passed levels whose lootbox
                // is still unopened, and it feeds the banner further down. imageByLevel maps each
                // shown level order to the image for the header. Both keep insertion order.
                val thermometerData = linkedMapOf<Int, LootBox>()
                val imageByLevel = linkedMapOf<Int, String?>()

                // The active level is the season level whose non-null levelId equals the user's
                // current level id. It is null when there is no current level or no match.
                val activeLevel = mySeason.result?.levels?.firstOrNull { level -> level.levelId != null && level.levelId == seasonActivity.result?.currentLevel?.levelId }
                // Levels are sorted ascending and then reversed, so the first match is the highest
                // order whose reward is AccruedReward or AccruedFreeBet. Example: orders 1, 2, 3
                // with accrued rewards on 1 and 2 give 2. That order marks which completed item
                // gets the last-collected flag.
                val maxCompletedLevelOrder = mySeason.result?.levels
                    ?.sortedBy { level -> level.order }
                    ?.asReversed()?.firstOrNull {
                        val reward = seasonActivity.result?.userRewards?.firstOrNull { item-> item.levelId != null && item.levelId == it.levelId }
                        return@firstOrNull reward?.status == RewardStatus.AccruedReward || reward?.status == RewardStatus.AccruedFreeBet
                    }?.order

                // Levels are visited in ascending order, and each level adds at most one item.
                // Because the first branch checks resultList.isNotEmpty(), the order of visits
                // decides which branch a level takes.
                mySeason.result?.levels?.sortedBy { level -> level.order }?.forEach { level ->

                    val isActive = activeLevel?.levelId != null && level.levelId == activeLevel.levelId
                    // A level without an order is skipped entirely: it gets no list item and no
                    // header image.
                    val orderLevel = level.order ?: return@forEach


                    // The user's reward for this level is matched by non-null levelId. It is null
                    // when the level has no reward yet.
                    val reward = seasonActivity.result?.userRewards?.firstOrNull { item-> item.levelId != null && item.levelId == level.levelId }

                    // A level counts as not passed when its order is at or above the active order,
                    // unless it is the active level and the current level is completed. Example:
                    // active order 3, not completed, gives orders 3, 4 and 5 as not passed and 1
                    // and 2 as passed. With no active level the bound is -1, so every level lands
                    // here.
                    val isNotPassedLevel = (orderLevel >= (activeLevel?.order ?: -1)) &&
                        !(isActive && seasonActivity.result?.currentLevel?.isCompleted == true)

                    // && binds before ||. The branch therefore takes later, non-active levels when
                    // the user is signed in and added to the season, or once any item is already
                    // in the list. Example: a signed-out user with no active level sends order 1
                    // to the next branch, and orders 2 and up come here.
                    if (isNotPassedLevel &&
                        !isActive && (isUserAddedInSeason && isAuth || resultList.isNotEmpty())) {
                        imageByLevel[orderLevel] = level.lootBox?.imageUrl

                        // Current wall-clock time in the Europe/Moscow zone, converted by
                        // DateTimeController. It is compared with the level's parsed start date.
                        val currentDate = DateTimeController.toZoneDateTime(LocalDateTime.now(ZoneId.of("Europe/Moscow")))
                        val startLevelZoneDate = level.startDate.getDate()

                        // если включен периодический уровень
                        if (level.isRecurrentLevel()) {
                            // добавить вечный уровень или декгративный

                            resultList.add(BattlePassOverTimeDelegate.OverTimeItem(
                                isActive,
                                level.getRecurrentTask()?.targetValue ?: 0.0,
                                seasonActivity.result?.currentLevel?.userTasks?.firstOrNull { userTask-> level.getRecurrentTask()?.taskId != null && (userTask.gameTaskId == level.getRecurrentTask()?.taskId || userTask.crmTaskId == level.getRecurrentTask()?.taskId) }?.progress ?: 0.0,
                                level.getRecurrentTask()?.uomGenitive ?: "",
                                reward != null,
                                level.iconUrl ?: "",
                                level.inactiveIconUrl ?: "",
                                level.imageUrl ?: "",
                                orderLevel,
                                level.lootBox?.imageUrl ?: "",
                                seasonActivity.result?.userRewards?.firstOrNull {
                                    // The id of a reward for this level that is still not opened.
                                    // It is null when there is none, and the over-time item
                                    // carries it along.
                                    it.levelId != null && it.levelId == level.levelId && it.isNotOpenedItem()
                                }?.userRewardId
                            ))
                        } else {
                            // иначе если не коминг соон

                            if (startLevelZoneDate != null && currentDate.isAfter(startLevelZoneDate) && level.isComingSoon != true) {
                                // A level that has started and is not marked coming soon is shown
                                // as not reached, because it lies ahead of the active level.
                                resultList.add(NotReachedLootBoxDelegate.NotReachedLootBox(
                                    orderLevel,
                                    level.lootBox?.imageUrl ?: ""
                                ))
                            } else {
                                // A level that has not started, has no parseable start date, or is
                                // coming soon is shown as blocked, with false as the first
                                // argument.
                                resultList.add(BlockedLootBoxDelegate.BlockedLootBox(false, orderLevel,
                                    level.lootBox?.imageUrl ?: "",
                                    level.startDate, level.lootBox?.game, level.isComingSoon,
                                    mySeason.checkCurrentBattlePassTimeInActiveSeasonDate(true)))
                            }
                        }
                        // Ends this level's visit, so it never reaches the passed-level mapping.
                        return@forEach
                    }

                    // Reached by the active level, or by the first not-passed level when the list
                    // is still empty and the user is not both signed in and added.
                    if (isNotPassedLevel) {
                        imageByLevel[orderLevel] = level.lootBox?.imageUrl

                        val currentDate = DateTimeController.toZoneDateTime(LocalDateTime.now(ZoneId.of("Europe/Moscow")))
                        val startLevelZoneDate = level.startDate.getDate()

                        // если включен периодический уровень
                        if (level.isRecurrentLevel()) {
                            // добавить вечный уровень или декгративный

                            resultList.add(BattlePassOverTimeDelegate.OverTimeItem(
                                isActive,
                                level.getRecurrentTask()?.targetValue ?: 0.0,
                                seasonActivity.result?.currentLevel?.userTasks?.firstOrNull { userTask-> level.getRecurrentTask()?.taskId != null && (userTask.gameTaskId == level.getRecurrentTask()?.taskId || userTask.crmTaskId == level.getRecurrentTask()?.taskId) }?.progress ?: 0.0,
                                level.getRecurrentTask()?.uomGenitive ?: "",
                                reward != null,
                                level.iconUrl ?: "",
                                level.inactiveIconUrl ?: "",
                                level.imageUrl ?: "",
                                orderLevel,
                                level.lootBox?.imageUrl ?: "",
                                seasonActivity.result?.userRewards?.firstOrNull {
                                    it.levelId != null && it.levelId == level.levelId && it.isNotOpenedItem()
                                }?.userRewardId
                            ))
                            // A recurrent level gets only the over-time item, with no current or
                            // blocked lootbox.
                            return@forEach
                        }

                        // иначе если не коминг соон

                        if (startLevelZoneDate != null && currentDate.isAfter(startLevelZoneDate) && level.isComingSoon != true) {
                            // The current level item counts the user's tasks whose isCompleted is
                            // true. A missing current level gives 0.
                            resultList.add(BattlePassCurrentLevelDelegate.CurrentLevelLootBox(
                                seasonActivity.result?.currentLevel?.userTasks?.count { item -> item.isCompleted == true } ?: 0,
                                orderLevel,
                                level.lootBox?.imageUrl ?: "",
                                mySeason.checkCurrentBattlePassTimeInActiveSeasonDate(true)
                            ))
                        } else {
                            // Same blocked item as above, but with true as the first argument for
                            // the current position.
                            resultList.add(BlockedLootBoxDelegate.BlockedLootBox(true, orderLevel,
                                level.lootBox?.imageUrl ?: "", level.startDate, level.lootBox?.game,
                                level.isComingSoon,
                                mySeason.checkCurrentBattlePassTimeInActiveSeasonDate(true)))
                        }
                        return@forEach
                    }

                    // пройденные уровни отображаются по статусу награды
                    val rewardStatus = reward?.status
                    // Passed levels are mapped by reward status. A level without a reward or
                    // status falls back to a not-reached item with the closed lootbox image.
                    val item: Any = if (reward != null && rewardStatus != null) {
                        when (rewardStatus) {
                            // These statuses mean the lootbox is earned but not opened. Only they
                            // add to thermometerData, and they keep the closed image in the
                            // header.
                            RewardStatus.AccrualLootBox,
                            RewardStatus.AttemptOpenLootBox,
                            RewardStatus.ErrorOpenLootBoxRepeatSelection -> {
                                level.lootBox?.let { lootBox -> thermometerData[orderLevel] = lootBox }
                                imageByLevel[orderLevel] = level.lootBox?.imageUrl
                                BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotOpenLootBox(
                                    orderLevel,
                                    level.lootBox?.imageUrl ?: "",
                                    level.lootBox?.game,
                                    reward.userRewardId)
                            }
                            // A reward in these statuses splits on reward.error: with an error it
                            // becomes CompletedWithError, otherwise CompletedNotReceivedItem. Both
                            // use the opened lootbox image.
                            RewardStatus.PickReward,
                            RewardStatus.ErrorAccrualRepeatSelection -> {
                                imageByLevel[orderLevel] = level.lootBox?.openLootBoxImageUrl
                                if (reward.error != null) {
                                    BattlePassCompletedLevelDelegate.CompletedLevel.CompletedWithError(
                                        orderLevel,
                                        reward,
                                        level.lootBox?.openLootBoxImageUrl ?: "",
                                        reward.userRewardId,
                                        reward.freebetAmount ?: 0.0,
                                        level.lootBox?.game,
                                        reward.error,
                                        reward.rewardType)
                                } else {
                                    BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotReceivedItem(
                                        orderLevel,
                                        reward,
                                        level.lootBox?.openLootBoxImageUrl ?: "",
                                        reward.userRewardId,
                                        reward.freebetAmount ?: 0.0,
                                        level.lootBox?.game,
                                        reward.error,
                                        reward.rewardType)
                                }
                            }
                            // From here on every status shows the opened lootbox image in both the
                            // item and the header.
                            RewardStatus.ProcessAccrualReward -> {
                                imageByLevel[orderLevel] = level.lootBox?.openLootBoxImageUrl
                                BattlePassCompletedLevelDelegate.CompletedLevel.CompletedItemIsSend(
                                    orderLevel,
                                    reward,
                                    level.lootBox?.openLootBoxImageUrl ?: "",
                                    level.lootBox?.game
                                )
                            }
                            // The amount is the opened item's marketPrice when isFreeBetItem() is
                            // true, otherwise freebetAmount. Either one falls back to 0.0 when
                            // null.
                            RewardStatus.ProcessAccrualFreeBet -> {
                                imageByLevel[orderLevel] = level.lootBox?.openLootBoxImageUrl
                                BattlePassCompletedLevelDelegate.CompletedLevel.CompletedItemFreebetIsSend(
                                    orderLevel,
                                    if (reward.isFreeBetItem()) reward.openedItem?.marketPrice ?: 0.0 else reward.freebetAmount
                                        ?: 0.0,
                                    level.lootBox?.openLootBoxImageUrl ?: "",
                                    reward.openedItem?.scarcity,
                                    level.lootBox?.game
                                )
                            }
                            // The boolean is true only for the level at maxCompletedLevelOrder.
                            RewardStatus.AccruedReward -> {
                                imageByLevel[orderLevel] = level.lootBox?.openLootBoxImageUrl
                                BattlePassCompletedLevelDelegate.CompletedLevel.CompletedWithItem(orderLevel,
                                    reward,
                                    level.order == maxCompletedLevelOrder,
                                    level.lootBox?.openLootBoxImageUrl ?: "",
                                    level.lootBox?.game)
                            }
                            RewardStatus.AccruedFreeBet -> {
                                imageByLevel[orderLevel] = level.lootBox?.openLootBoxImageUrl
                                BattlePassCompletedLevelDelegate.CompletedLevel.CompletedWithFreebet(
                                    orderLevel,
                                    if (reward.isFreeBetItem()) reward.openedItem?.marketPrice ?: 0.0 else reward.freebetAmount
                                        ?: 0.0,
                                    level.order == maxCompletedLevelOrder,
                                    level.lootBox?.openLootBoxImageUrl ?: "",
                                    reward.openedItem?.scarcity,
                                    level.lootBox?.game
                                )
                            }
                            else -> {
                                // Any other status is shown like an unreached level.
                                imageByLevel[orderLevel] = level.lootBox?.imageUrl
                                NotReachedLootBoxDelegate.NotReachedLootBox(orderLevel,
                                    level.lootBox?.imageUrl ?: "")
                            }
                        }
                    } else run {
                        // run is used so the else branch yields a value for item.
                        imageByLevel[orderLevel] = level.lootBox?.imageUrl
                        NotReachedLootBoxDelegate.NotReachedLootBox(orderLevel,
                            level.lootBox?.imageUrl ?: "")
                    }
                    resultList.add(item)
                }
                // When rateRace is present, the extra item is numbered one past the highest level
                // order. Example: orders 1 to 10 give 11, and no levels give 1.
                seasonActivity.result?.rateRace?.let { rateRace ->
                    resultList.add(BattlePassArea51Delegate.Area51Item((mySeason.result?.levels?.mapNotNull { it.order }?.maxOrNull() ?: 0) + 1,
                        false, rateRace.userRateRaceReward, mySeason.result?.endDate))
                }
                // The text item is inserted at the head after all level items are in place.
                resultList.add(0, BattlePassTextDelegate.BattlePassText)

                // The banner appears only when more than one passed level has an unopened lootbox.
                // Example: unopened lootboxes at orders 2, 5 and 7 give a count of 3 and the image
                // of order 7. The banner is inserted at index 0, above the text item, and the
                // analytics event is sent with loot_count "3".
                if (thermometerData.toSortedMap().size > 1) {
                    val notOpenedLootBoxWithMaxOrder = thermometerData.toSortedMap().maxByOrNull { it.key }
                    notOpenedLootBoxWithMaxOrder?.value?.also {
                        AnalyticsUtils.sendGlobalMyTrackerEvent("WP_banner_open", hashMapOf("loot_count" to thermometerData.toSortedMap().size.toString()))
                        resultList.add(
                            0, NotOpenedLootBoxDelegate.NotOpenedLootBox(
                                thermometerData.toSortedMap().size, it.imageUrl ?: ""
                            )
                        )
                    }
                }

                // The header's current order defaults to 1 when there is no active level, and it
                // receives the image map gathered above.
                val headerData = HeaderData(
                    activeLevel?.isRecurrentLevel() == true,
                    activeLevel?.order ?: 1,
                    mySeason.result?.endDate,
                    mySeason.result?.payoutDate,
                    imageByLevel
                )

                // A link is built only from an account with no bindingError and a non-blank
                // nickname. Otherwise it is null, which the result turns into an empty string.
                val steam = it.third.result?.accounts?.firstOrNull { account -> account.platform == STEAM_PLATFORM }?.let { account->
                    if (account.bindingError == null && account.nickname.isNullOrBlank().not()) "Steam/${account.nickname}"
                    else null
                }
                val twitch = it.third.result?.accounts?.firstOrNull { account -> account.platform == TWITCH_PLATFORM }?.let { account->
                    if (account.bindingError == null && account.nickname.isNullOrBlank().not()) "twitch.tv/${account.nickname}"
                    else null
                }

                // These flags are written on the io scheduler and read later by getTasksForLevel.
                hasSteamAccount = steam != null
                hasTwitchAccount = twitch != null

                // The season id and dates come from the active-season response, and levels is the
                // finished item list.
                return@map Result(
                    Season(mySeason.result?.seasonId,
                        mySeason.result?.endDate,
                        mySeason.result?.payoutDate, resultList, headerData),
                    steamLink = steam ?: "",
                    twitchLink = twitch ?: ""
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Logs the item list through Timber at error level before the view is updated.
                Timber.e(it.season.levels.toString())
                // The toast check uses isAuth and seasonId from this load. The end-of-season check
                // may fall through to the top-100 popup, so at most one of those two popups is
                // started per load.
                showLinkAccountToastIfNeed(it.steamLink, it.twitchLink)
                changeAuthState()
                changeJoinToSeasonVisibility()
                view.hideRegistrationOnSeasonLoading()
                showEndOfSeasonPopup(it.season.endDate, it.season.payoutDate, it.season.seasonId)
                view.updateItems(it.season.levels)
                view.setupHeaderData(it.season.headerData)

                // Popup data, the open analytics event and the current-task display happen only on
                // the first load, not on reloads.
                if (isStart) {
                    updatePopupData()
                    sendAnalytics(it.season.headerData.currentLevelOrder)
                    view.showCurrentTasks()
                }
            }, { it.printStackTrace() }))
    }

    /**
     * wp_season is added only when both season ids are non-null and equal. The other keys are
     * always sent.
     */
    private fun sendAnalytics(currentLevelOrder:Int) {
        val data = linkedMapOf<String, String>()
        if (mySeasonId != null && mySeasonId == seasonId) {
            data["wp_season"] = seasonId.toString()
        }
        data["wp_source"] = view.getSourceScreen()
        data["auth"] = isAuth.toString()
        data["wp_level"] = currentLevelOrder.toString()
        AnalyticsUtils.sendGlobalMyTrackerEvent("WP_main_open", data)

    }

    /**
     * Signed-out users never get the toast or the entry count. If the user has at least one link,
     * or the repository declines the toast, the entering count is recorded instead. When the toast
     * is shown, it is marked as shown first. seasonId falls back to -1.
     */
    private fun showLinkAccountToastIfNeed(steamLink:String, twitchLink: String) {
        if (isAuth.not()) return

        if (steamLink.isEmpty() && twitchLink.isEmpty()) {
            if (battlePassRepository.checkIsNeedShowLinkAccountToast(userLogin, seasonId ?: -1)) {
                setLinkAccountWasShown()
                view.showNeedLinkAccountToast()
            } else {
                battlePassRepository.setNumOfEnteringWinPass()
            }
        } else {
            battlePassRepository.setNumOfEnteringWinPass()
        }
    }

    private fun setLinkAccountWasShown() {
        battlePassRepository.setLinkAccountToastWasShown()
    }

    /**
     * Both sources are local, so a bottom sheet built from this reflects the last loaded state. A
     * level order that is not found gives an empty task list.
     */
    fun getTasksForLevel(levelOrder: Int) {
        disposables.plusAssign(Single.zip(
            getLocalOrNewActiveSeason.execute(),
            getMyActiveSeasonLocal.execute()) { activeSeason, mySeason -> Pair(activeSeason, mySeason) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(WinSchedulers.io)
            .map {
                val activityResponse = it.first
                val mySeason = it.second
                val activeLevel = activityResponse.result?.levels?.firstOrNull { level -> level.levelId != null && level.levelId == mySeason.result?.currentLevel?.levelId }
                // The pair's second value is the active level order, defaulting to 1. The active
                // level is found by matching the user's current level id.
                Pair(when (val level = activityResponse.result?.levels?.firstOrNull { level -> level.order == levelOrder }) {
                    null -> emptyList<BattlePassTaskDelegate.Item>()
                    else -> {
                        // crm tasks take progress, completion and error from the user task whose
                        // crmTaskId matches, use "win" as the icon and true as the last argument.
                        // Game tasks below match on gameTaskId, use their own gameIcon and pass
                        // false.
                        val crmTasks = level.crmTasks?.map { task ->
                            BattlePassTaskDelegate.Item(
                                task.taskId,
                                mySeason.result?.currentLevel?.userTasks?.firstOrNull { userTask -> userTask.crmTaskId != null && userTask.crmTaskId == task.taskId }?.isCompleted
                                    ?: false,
                                mySeason.result?.currentLevel?.userTasks?.firstOrNull { userTask -> userTask.crmTaskId != null && userTask.crmTaskId == task.taskId }?.error,
                                task.targetValue ?: 0.0,
                                mySeason.result?.currentLevel?.userTasks?.firstOrNull { userTask -> userTask.crmTaskId != null && userTask.crmTaskId == task.taskId }?.progress
                                    ?: 0.0,
                                task.description ?: "",
                                task.name ?: "",
                                "win",
                                task.imageUrl,
                                task.bullets,
                                task.order ?: -1,
                                task.uomGenitive ?: "",
                                task.deeplink ?: "",
                                BattlePassTaskDelegate.Item.AccountData(
                                    hasSteamAccount,
                                    hasTwitchAccount
                                ),
                                task.isWildcard ?: false,
                                true
                            )
                        }

                        val gameTasks = level.gameTasks?.map { task ->
                            BattlePassTaskDelegate.Item(
                                task.taskId,
                                mySeason.result?.currentLevel?.userTasks?.firstOrNull { userTask -> userTask.gameTaskId != null && userTask.gameTaskId == task.taskId }?.isCompleted
                                    ?: false,
                                mySeason.result?.currentLevel?.userTasks?.firstOrNull { userTask -> userTask.gameTaskId != null && userTask.gameTaskId == task.taskId }?.error,
                                task.targetValue ?: 0.0,
                                mySeason.result?.currentLevel?.userTasks?.firstOrNull { userTask -> userTask.gameTaskId != null && userTask.gameTaskId == task.taskId }?.progress
                                    ?: 0.0,
                                task.description ?: "",
                                task.name ?: "",
                                task.gameIcon,
                                task.imageUrl,
                                task.bullets,
                                task.order ?: -1,
                                task.uomGenitive ?: "",
                                task.deeplink ?: "",
                                BattlePassTaskDelegate.Item.AccountData(
                                    hasSteamAccount,
                                    hasTwitchAccount
                                ),
                                task.isWildcard ?: false,
                                false
                            )
                        }

                        val list = arrayListOf<BattlePassTaskDelegate.Item>()
                        if (crmTasks != null)
                            list.addAll(crmTasks)
                        if (gameTasks != null)
                            list.addAll(gameTasks)
                        // false sorts before true, so unfinished tasks come first, each group
                        // ordered by ascending order. A missing order is -1 and sorts first within
                        // its group. Example: done order 1, open order 3 and open order 2 become
                        // open 2, open 3, done 1.
                        list.sortWith(compareBy({ it.isCompleted }, { it.order }))
                        list
                    }
                },
                    activeLevel?.order ?: 1
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.openBottomSheetTasks(it.first, it.second)
            }, { it.printStackTrace() })
        )
    }

    /**
     * The repository keeps this check, and the shown marker below, per season id.
     */
    private fun isNeedShowEndOfSeasonPopup(seasonId:Int) = battlePassRepository.checkIsNeedShowEndOfSeasonPopup(seasonId)

    private fun setEndOfSeasonPopupWasShown(seasonId: Int) {
        battlePassRepository.setEndOfSeasonPopupWasShown(seasonId)
    }

    private fun isNeedShowTournamentTop100Popup(seasonId: Int) = battlePassRepository.checkIsNeedShowTournamentTop100Popup(seasonId)

    private fun setTournamentTop100PopupWasShown(seasonId: Int) {
        battlePassRepository.setTournamentTop100PopupWasShown(seasonId)
    }

    /**
     * The flag lives in the repository, so once it is set the task error toast is suppressed for
     * every presenter that reads it.
     */
    fun isNeedShowToastForTask():Boolean {
        return battlePassRepository.isErrorToastForTaskIsAlreadyShowing.not()
    }

    fun setNeedShowToastForTask() {
        battlePassRepository.isErrorToastForTaskIsAlreadyShowing = true
    }

    /**
     * Returns without any popup when the season id or either date is missing. The popup appears
     * only when end date ≤ now ≤ payout date and the repository has not marked it for this season;
     * in every other case the top-100 check runs instead.
     */
    private fun showEndOfSeasonPopup(endDate:String?, payoutDate:String?, seasonId:Int?) {
        if (seasonId == null || endDate == null || payoutDate == null) return
        val currentDate = DateTimeController.toZoneDateTime(LocalDateTime.now(ZoneId.of("Europe/Moscow")))
        val seasonEndDate = endDate.getDate()
        val seasonPayoutDate = payoutDate.getDate()

        // если даты в порядке(после окончания, до оплаты), еще не показывали на такой сезон попап,то показываем
        if (seasonEndDate != null && seasonPayoutDate != null && currentDate >= seasonEndDate
            && currentDate <= seasonPayoutDate && isNeedShowEndOfSeasonPopup(seasonId)) {
            // сохраняем, что попап на данный сезон уже покаали
            setEndOfSeasonPopupWasShown(seasonId)
            // The payout date is passed to the view as day.month.year.
            val formatForPopup = DateTimeFormatter.ofPattern("dd.MM.yyyy")
            view.showEndOfSeasonPopup(seasonPayoutDate.format(formatForPopup))

        } else {
            showTournamentTop100Popup()
        }
    }

    /**
     * The top-100 popup is considered only when the user's season has a rateRace reward. It is
     * shown at most once per season id from the Area51 source, as tracked by the repository.
     */
    fun showTournamentTop100Popup() {
        disposables.plusAssign(getMyActiveSeasonLocal.execute()
            .flatMap { myActiveSeason ->
                if (myActiveSeason.result?.rateRace?.userRateRaceReward != null)
                    // Wrapped in Optional because an RxJava 3 Single cannot emit null. A null id
                    // ends up as absent data, and no popup is shown.
                    getLocalOrNewActiveSeasonArea51.execute().map { Optional<Int?>(it.result?.seasonId) }
                else
                    Single.just(Optional<Int?>(null))
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.data?.also {
                    if (isNeedShowTournamentTop100Popup(it)) {
                        setTournamentTop100PopupWasShown(it)
                        view.showBattlePassTournamentTop100PopupIfNeed()
                    }
                }
            }, { it.printStackTrace() }))
    }


    /**
     * Parses an ISO date-time string. A malformed string throws DateTimeParseException, which
     * inside the Rx map reaches the error callback and skips the whole view update.
     */
    private fun String?.getDate():ZonedDateTime? {
        return if (this != null)
            ZonedDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME)
        else null
    }

    private fun changeAuthState() {
        if (isAuth) view.showAuthState()
        else view.showNotAuthState()
    }

    /**
     * When signed in, exactly one of the join button and the settings button is visible. When
     * signed out, both are hidden.
     */
    private fun changeJoinToSeasonVisibility() {
        disposables.plusAssign(getLocalOrNewActiveSeason.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ activeSeason ->
                val isUserAddedInSeason = checkUserAddedInSeason(activeSeason)
                view.changeJoinToSeasonVisibility(isAuth && !isUserAddedInSeason)
                view.changeSettingsButtonVisibility(isAuth && isUserAddedInSeason)
            }, { it.printStackTrace() })
        )
    }

    /**
     * True when there is no active season id. Otherwise the two ids must match and the passed
     * season's checkCurrentBattlePassTimeInActiveSeasonDate(true) must return true.
     */
    private fun checkUserAddedInSeason(activeSeason:BattlePassActiveSeason) =
        seasonId == null || (mySeasonId == seasonId && activeSeason.checkCurrentBattlePassTimeInActiveSeasonDate(true))


    /**
     * Each update request reloads with the server and profile choices it carries. Reloads skip the
     * one-off steps of the first load.
     */
    private fun listeningNeedUpdateMainScreen() {
        disposables.plusAssign(battlePassRepository.listeningNeedUpdateMainScreen()
            .subscribeOn(WinSchedulers.io)
            .subscribe({ getSeasonData(it.updateFromServer, false, it.needUseLocalProfile) }, { it.printStackTrace() }))
    }

    /**
     * The app settings decide between opening the tournament and showing the not-available popup.
     */
    fun checkOpenBattlePassTournament() {
        disposables.plusAssign(appRepository.getAppSettings()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isArea51Available()) view.openBattlePassTournament()
                else view.showNotAvailableArea51Popup()
            }, { it.printStackTrace() }))
    }

    /**
     * The reload overwrites this value from the short profile once it completes.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        this.isAuth = isAuth
        getSeasonData(true, false, false)
    }

    /**
     * Only an identified profile may open the drum roll. Otherwise the view gets the profile so it
     * can start identification.
     */
    fun openDrumRollFragment(order: Int, userRewardId: Int, lootBoxImageUrl: String) {
        disposables.plusAssign(getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isIdentified())
                    view.openDrumRollBattlePass(order, userRewardId, lootBoxImageUrl)
                else
                    view.showIdentification(it)
            }, { it.printStackTrace() }))
    }

    /**
     * Only a true result marks the reward locally as ProcessAccrualFreeBet, which the list builder
     * maps to the freebet-is-sent item on its next build. A false or null result leaves the state
     * unchanged.
     */
    fun accrualFreebet(userRewardId: Int) {
        disposables.plusAssign(accrualFreebet.execute(userRewardId)
            .flatMapCompletable {
                if (it.result == true)
                    battlePassRepository.localUpdateStatusReward(userRewardId, RewardStatus.ProcessAccrualFreeBet)
                else
                    Completable.complete()
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { it.printStackTrace() }))
    }

    /**
     * Screen callbacks. The presenter calls them from the main-thread subscribers, except
     * getSourceScreen, which is read during first-load analytics.
     */
    interface View {
        fun getSourceScreen(): String
        fun changeJoinToSeasonVisibility(visible: Boolean)
        fun changeSettingsButtonVisibility(visible: Boolean)
        fun setupHeaderData(headerData: HeaderData)
        fun openBottomSheetTasks(tasks: List<BattlePassTaskDelegate.Item>, currentLevelOrder: Int)
        fun showEndOfSeasonPopup(payoutDate:String)
        fun showAuthState()
        fun showNotAuthState()
        fun showBattlePassTournamentTop100PopupIfNeed()
        fun updateItems(list: List<Any>)
        fun hideRegistrationOnSeasonLoading()
        fun openBattlePassTournament()
        fun showNotAvailableArea51Popup()
        fun showNeedLinkAccountToast()
        fun showCurrentTasks()
        fun showRegistrationOnSeasonLoading()
        /**
         * isLevelChanged receives whether the user's local season has a result, not a comparison
         * of levels.
         */
        fun updatePopupData(data:LinkedList<BattlePassRepository.BattlePassPopupData>, isLevelChanged:Boolean)
        fun openDrumRollBattlePass(order: Int, userRewardId: Int, lootBoxImageUrl: String)
        fun showIdentification(extendedProfile: ExtendedProfile)
    }

    /**
     * Nothing reaches the view when the repository's popup list is null.
     */
    private fun updatePopupData() {
        disposables.plusAssign(Single.zip(battlePassRepository.getLootBoxListForPopup(), getMyActiveSeasonLocal.execute()) { popupData, mySeason ->
            Pair(popupData, mySeason.result != null)
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pair ->
                val popupData = pair.first.data
                val showIfNeed = pair.second
                if (popupData != null) {
                    view.updatePopupData(popupData, showIfNeed)
                }
            }, { it.printStackTrace() }))
    }

    class CompletedLevel(
        val reward: RewardItem?,
        val userRewardId: Int?,
        val freeBetAmount: Double,
        val rewardType: WlRewardTypes?,
        val error: AppError?
    )

    /**
     * Built once per load. imageByLevel maps a level order to the closed or opened lootbox image
     * chosen in the list builder.
     */
    class HeaderData(
        val currentLevelIsRecurrent: Boolean,
        val currentLevelOrder: Int,
        val endDate: String?,
        val payoutDate: String?,
        val imageByLevel: Map<Int, String?>
    )

    /**
     * steamLink and twitchLink are empty strings when no usable account is linked, which is how
     * showLinkAccountToastIfNeed detects missing links.
     */
    class Result(
        val season: Season,
        val steamLink: String,
        val twitchLink: String
    )

    /**
     * levels is the mixed adapter list: an optional banner, the text item, the level items and an
     * optional Area51 item, in that order.
     */
    class Season(
        val seasonId: Int?,
        val endDate: String?,
        val payoutDate: String?,
        val levels: List<Any>,
        val headerData: HeaderData
    )
}
