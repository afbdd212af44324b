/*
 * Drives the loot box screen for the battle pass level whose order equals lootBoxOrder. On start
 * it subscribes to a repository refresh signal and then zips four local sources: the active
 * season, the user's season, the battle pass profile and the short profile. From these it works
 * out whether that level is current or blocked, and it fills itemsInLootBox on the first load
 * only. The same pass stores auth state and the Steam and Twitch account flags, which
 * getTasksForLevel later copies into every task item. changeLookingRewards filters the stored
 * items by reward type and pushes a header-plus-items list to the view; an auth change reruns the
 * load as an update that keeps the stored items.
 */
package biz.cylevik.winline.presentation.battle_pass.loot_box

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetLocalOrNewActiveSeason
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonLocal
import biz.cylevik.winline.data.battle_pass.GetUserProfileBattlePassLocal
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BattlePassUserProfileResponse
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassMyActiveSeason
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.battle_pass.loot_box.delegate.LootBoxContentDelegate
import biz.cylevik.winline.presentation.battle_pass.loot_box.delegate.LootBoxContentTitleDelegate
import biz.cylevik.winline.presentation.battle_pass.loot_box.delegate.LootBoxRewardsDelegate
import biz.cylevik.winline.presentation.battle_pass.loot_box.delegate.LootBoxTitleDelegate
import biz.cylevik.winline.presentation.battle_pass_bottom_sheet.delegates.BattlePassTaskDelegate
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import kotlin.comparisons.compareBy

import org.koin.core.Koin

/**
 * Each repository or use case defaults to a Koin lookup, so tests can pass their own. lootBoxOrder
 * picks the season level by its order field. isOverTimeBox is only passed on to the title row.
 */
class LootBoxPresenter(
    di: Koin,
    private val getMyActiveSeasonLocal: GetMyActiveSeasonLocal = di.get(),
    private val getLocalOrNewActiveSeason: GetLocalOrNewActiveSeason = di.get(),
    private val getUserProfileBattlePassLocal: GetUserProfileBattlePassLocal = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val battlePassRepository: BattlePassRepository = di.get(),
    private val getExtendedProfile: GetExtendedProfile = di.get(),
    private val view: View,
    private val lootBoxOrder: Int,
    private val isOverTimeBox: Boolean,
) : DisposablesPresenter() {

    /**
     * The presenter's Rx subscriptions deliver the first four callbacks on the Android main
     * thread. updateLootBoxFilter runs synchronously on whatever thread calls
     * changeLookingRewards.
     */
    interface View {
        fun openBottomSheetTasks(tasks: List<BattlePassTaskDelegate.Item>, currentLevelOrder: Int)
        fun openDrumRollBattlePass(order: Int, userRewardId: Int, lootBoxImageUrl: String?)
        fun setupButton(isCurrentLevel: Boolean, isBlockedLevel: Boolean, afterUpdate: Boolean)
        fun showIdentification(extendedProfile: ExtendedProfile)
        fun updateLootBoxFilter(items: List<Any>)
    }

    /**
     * Result of the content mapping. The subscriber reads only the two flags; rewardType is
     * carried but not used there.
     */
    class LevelLootBox(
        val isCurrentLevel: Boolean,
        val isBlockedLevel: Boolean,
        val rewardType: WlRewardTypes?
    )

    /**
     * Platform codes compared against each bound account's platform field.
     */
    private val STEAM_PLATFORM = 0
    private val TWITCH_PLATFORM = 1

    /**
     * Stays null until the first changeLookingRewards call. It is set before the empty-items
     * check, so it records the last requested type whether or not a list was pushed.
     */
    var currentLookingRewardsType: WlRewardTypes? = null

    /**
     * Written by every content load (true when the short profile has data) and by
     * processAuthStatusChanged.
     */
    private var isAuth = false

    /**
     * The refresh listener is registered before the first load, so a signal during loading still
     * resets the button.
     */
    override fun start() {
        super.start()
        listeningNeedUpdateMainScreen()
        getLootBoxContent(isUpdate = false)
    }

    /**
     * Filled inside the map stage on the computation scheduler. It is read by
     * changeLookingRewards.
     */
    private val itemsInLootBox = mutableListOf<LootBoxContentDelegate.Item>()
    /**
     * Both flags stay true until a content load has run, so tasks built before that treat both
     * accounts as present.
     */
    private var hasSteamAccount = true
    private var hasTwitchAccount = true
    /**
     * With isUpdate false, the item list is cleared and rebuilt. With isUpdate true, only auth and
     * the button state are recomputed.
     */
    private fun getLootBoxContent(isUpdate: Boolean) {
        if (!isUpdate) itemsInLootBox.clear()
        // zip emits once all four sources have succeeded. A failure in any of them, or in the
        // mapping, goes to the error branch.
        disposables += Single.zip(
            getLocalOrNewActiveSeason.execute(),
            getMyActiveSeasonLocal.execute(),
            getUserProfileBattlePassLocal.execute(),
            profileRepository.getShortProfile()
        ) { activeSeason, mySeason, battlePassProfile, profile ->
            AdditionalData(activeSeason, mySeason, battlePassProfile, profile.data)
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(Schedulers.computation())
            .map { data ->

                isAuth = data.profile != null

                // True if at least one account matches the platform, has no binding error and has
                // a non-blank nickname. It defaults to true when the profile result or its
                // accounts are null, but an empty list gives false. For example, one Steam account
                // with nickname "a" and no error gives Steam true and Twitch false.
                hasSteamAccount = data.battlePassProfile.result?.accounts?.any {
                    it.platform == STEAM_PLATFORM
                            && it.bindingError == null
                            && !it.nickname.isNullOrBlank()
                } ?: true

                hasTwitchAccount = data.battlePassProfile.result?.accounts?.any {
                    it.platform == TWITCH_PLATFORM
                            && it.bindingError == null
                            && !it.nickname.isNullOrBlank()
                } ?: true

                // This is the levelId of the season level at lootBoxOrder, or null if no such
                // level exists.
                val currentLevel =
                    data.activeSeason.result?.levels?.find { it.order == lootBoxOrder }?.levelId

                // Current means the ids match. A signed-out user instead gets the level of order 1
                // as current. Both sides are nullable, so when neither level is found, null ==
                // null also yields true.
                val isCurrentLevel = currentLevel == data.mySeason.result?.currentLevel?.levelId
                    || (!isAuth && data.activeSeason.result?.levels?.find { it.order == lootBoxOrder }?.order == 1)

                val levelFromList =
                    data.activeSeason.result?.levels?.find { it.order == lootBoxOrder }
                // Blocked if any of three checks holds: the season check on the current time
                // fails, the level is marked coming soon, or its start date is still ahead. A
                // level with no start date is not blocked by the third check.
                val isBlocked = (!data.activeSeason.checkCurrentBattlePassTimeInActiveSeasonDate(true)
                        || levelFromList?.isComingSoon == true)
                        || levelFromList?.startDate?.let {
                    // The current Moscow local time is turned into a zoned time and compared with
                    // the ISO-parsed start date. A malformed date string throws, and the throw
                    // reaches the error branch.
                    DateTimeController.toZoneDateTime(
                        LocalDateTime.now(ZoneId.of("Europe/Moscow"))
                    ).isBefore(ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME))
                } ?: false

                // The guard keeps update passes from appending the same items a second time.
                if (!isUpdate) {
                    levelFromList?.lootBox?.items?.forEach {
                        // Game names are compared ignoring case. Freebet items also need the type
                        // "freebet", and any other item is dropped. Missing text fields become "",
                        // and missing numbers become 0; quality is passed through as is.
                        when {
                            it.game.equals(WlRewardTypes.DOTA2.game, true) -> LootBoxContentDelegate.Item(
                                name = it.name ?: "",
                                marketPrice = it.marketPrice ?: 0.0,
                                imageUrl = it.imageUrl ?: "",
                                scarValue = it.scarValue ?: 0,
                                scarcity = it.scarcity ?: "",
                                type = WlRewardTypes.DOTA2,
                                category = it.category ?: "",
                                quality = it.quality
                            )
                            it.game.equals(WlRewardTypes.CS_GO.game, true) -> LootBoxContentDelegate.Item(
                                name = it.name ?: "",
                                marketPrice = it.marketPrice ?: 0.0,
                                imageUrl = it.imageUrl ?: "",
                                scarValue = it.scarValue ?: 0,
                                scarcity = it.scarcity ?: "",
                                type = WlRewardTypes.CS_GO,
                                category = it.category ?: "",
                                quality = it.quality
                            )
                            it.game.equals(WlRewardTypes.FREEBET.game, true)
                                    && it.type.equals("freebet", true) -> LootBoxContentDelegate.Item(
                                name = it.name ?: "",
                                marketPrice = it.marketPrice ?: 0.0,
                                imageUrl = it.imageUrl ?: "",
                                scarValue = it.scarValue ?: 0,
                                scarcity = it.scarcity ?: "",
                                type = WlRewardTypes.FREEBET,
                                category = it.category ?: "",
                                quality = it.quality
                            )
                            else -> null
                        }?.let { item ->
                            itemsInLootBox.add(item)
                        }
                    }
                }

                LevelLootBox(
                    isCurrentLevel = isCurrentLevel,
                    isBlockedLevel = isBlocked,
                    rewardType = data.battlePassProfile.result?.rewardType
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // isUpdate is forwarded as afterUpdate, so the view can tell the first setup from
                // a refresh after an auth change.
                view.setupButton(it.isCurrentLevel, it.isBlockedLevel, isUpdate)
            }, {
                error(it)
            })
    }

    /**
     * Builds the task list for the level at lootBoxOrder, merging each task with the user's
     * progress. It then opens the sheet together with the order of the user's current level.
     */
    fun getTasksForLevel() {
        disposables += Single.zip(
            getLocalOrNewActiveSeason.execute(),
            getMyActiveSeasonLocal.execute(),
        ) { activeSeason, mySeason ->
            activeSeason to mySeason
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(WinSchedulers.io)
            .map { (activeSeason, mySeason) ->

                val currentLevel = activeSeason.result?.levels?.find {
                    // This finds the level the user is on now, which can differ from the level at
                    // lootBoxOrder.
                    it.levelId == mySeason.result?.currentLevel?.levelId
                }

                // A snapshot of the flags from the most recent content load; no accounts are
                // fetched here.
                val accountsData = BattlePassTaskDelegate.Item.AccountData(
                    hasSteamAccount = hasSteamAccount,
                    hasTwitchAccount = hasTwitchAccount
                )

                val listTasks = activeSeason.result?.levels?.find {
                    it.order == lootBoxOrder
                }?.let { level ->
                    mutableListOf<BattlePassTaskDelegate.Item>().also {
                        // CRM tasks are matched to progress by crmTaskId, and game tasks below by
                        // gameTaskId. Unmatched tasks count as not completed with zero progress.
                        val winlineTasks = (level.crmTasks?.map { task ->
                            val crmTaskCurrent =
                                mySeason.result?.currentLevel?.userTasks?.find { crmTaskCurrent ->
                                    crmTaskCurrent.crmTaskId == task.taskId
                                }
                            // CRM tasks always get the fixed icon "win", while game tasks carry
                            // their own gameIcon.
                            BattlePassTaskDelegate.Item(
                                taskId = task.taskId,
                                isCompleted = crmTaskCurrent?.isCompleted ?: false,
                                error = crmTaskCurrent?.error,
                                count = task.targetValue ?: 0.0,
                                currentCount = crmTaskCurrent?.progress ?: 0.0,
                                description = task.description ?: "",
                                title = task.name ?: "",
                                gameIcon = "win",
                                imageUrl = task.imageUrl,
                                bullets = task.bullets,
                                order = task.order ?: 0,
                                uomGenitive = task.uomGenitive ?: "",
                                deeplink = task.deeplink ?: "",
                                isWildCard = task.isWildcard ?: false,
                                isCrmTask = true,
                                accountData = accountsData
                            )
                        })
                        val tasks = level.gameTasks?.map { task ->
                            val gameTaskCurrent =
                                mySeason.result?.currentLevel?.userTasks?.find { gameTaskCurrent ->
                                    gameTaskCurrent.gameTaskId == task.taskId
                                }
                            BattlePassTaskDelegate.Item(
                                taskId = task.taskId,
                                isCompleted = gameTaskCurrent?.isCompleted ?: false,
                                error = gameTaskCurrent?.error,
                                count = task.targetValue ?: 0.0,
                                currentCount = gameTaskCurrent?.progress ?: 0.0,
                                description = task.description ?: "",
                                title = task.name ?: "",
                                gameIcon = task.gameIcon,
                                imageUrl = task.imageUrl,
                                bullets = task.bullets,
                                order = task.order ?: 0,
                                uomGenitive = task.uomGenitive ?: "",
                                deeplink = task.deeplink ?: "",
                                isWildCard = task.isWildcard ?: false,
                                isCrmTask = false,
                                accountData = accountsData
                            )
                        }
                        winlineTasks?.let { tasks ->
                            it.addAll(tasks)
                        }
                        tasks?.let { tasks ->
                            it.addAll(tasks)
                        }
                        // Incomplete tasks come before completed ones. Within each group, game
                        // tasks (isCrmTask = false) come before the "win" tasks (isCrmTask = true).
                        // The sort is stable, so ties keep their order: win tasks first, then game
                        // tasks, each as the server listed them.
                        it.sortWith(
                            compareBy(
                                { elem -> elem.isCompleted },
                                { elem -> elem.isCrmTask },
                            )
                        )
                    }
                } ?: emptyList()

                // The current level's order goes with the list. If the user's level is order 3,
                // the view gets (tasks, 3); if it can't be found, it gets 1.
                listTasks to (currentLevel?.order ?: 1)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.openBottomSheetTasks(it.first, it.second)
            }, {
                error(it)
            })
    }

    /**
     * Opens the drum roll only for an identified profile; otherwise the view is asked to show
     * identification for that profile.
     */
    fun openDrumRollFragment(order: Int, userRewardId: Int, lootBoxImageUrl: String) {
        disposables += getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isIdentified()) {
                    view.openDrumRollBattlePass(order, userRewardId, lootBoxImageUrl)
                } else {
                    view.showIdentification(it)
                }
            }, {
                error(it)
            })
    }

    fun isAuth() = isAuth

    /**
     * The flag is set at once and then refined by the update load, which sets it again from the
     * profile.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        this.isAuth = isAuth
        getLootBoxContent(isUpdate = true)
    }

    /**
     * For items [DOTA2 a, CS_GO b, DOTA2 c] and type DOTA2, the view gets [title, rewards(DOTA2),
     * content title(2), a, c].
     */
    fun changeLookingRewards(type: WlRewardTypes) {
        // Repeating the current type does nothing, so tapping the same filter twice causes no
        // redraw.
        if (currentLookingRewardsType == type) return
        currentLookingRewardsType = type

        // Before the first load fills the items, no list is sent to the view.
        if (itemsInLootBox.isEmpty()) return

        val sortedItems = itemsInLootBox.filter {
            it.type == type
        }

        val list = mutableListOf<Any>(
            LootBoxTitleDelegate.Item(isOverTimeBox, lootBoxOrder),
            LootBoxRewardsDelegate.Item(type),
            LootBoxContentTitleDelegate.Item(sortedItems.size),
        ).apply { addAll(sortedItems) }

        view.updateLootBoxFilter(list)
    }

    /**
     * Each signal resets the button to not current and not blocked, marked as after update.
     * Nothing is reloaded here.
     */
    private fun listeningNeedUpdateMainScreen() {
        disposables += battlePassRepository.listeningNeedUpdateMainScreen()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.setupButton(
                    isCurrentLevel = false,
                    isBlockedLevel = false,
                    afterUpdate = true
                )
            }, {
                error(it)
            })
    }

    /**
     * Holds the four zipped results for one pass. A null profile is what the mapping treats as
     * signed out.
     */
    class AdditionalData(
        val activeSeason: BattlePassActiveSeason,
        val mySeason: BattlePassMyActiveSeason,
        val battlePassProfile: BattlePassUserProfileResponse,
        val profile: Profile?
    )
}
