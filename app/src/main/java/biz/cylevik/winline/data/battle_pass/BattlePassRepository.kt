/*
 * Serves the battle-pass screens as one repository. It wraps a Retrofit battle-pass service, keeps
 * the last server responses in memory fields and keeps small display flags in SharedPreferences.
 * Most reads come in pairs: a FromServer or New method calls the service and stores the response
 * in doOnSuccess, and a plain getter returns the stored value via Single.just or falls back to
 * that call. Methods ending in Proxy take a token instead of a user id but fill the same fields,
 * so a value loaded by one path is served to the other. Local edits to the cached season are
 * announced as NeedUpdateMainScreen events on a private RxBus, which also hands a level loot box
 * to callers waiting for it.
 */
package biz.cylevik.winline.data.battle_pass

import android.content.SharedPreferences
import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.battle_pass.BattlePassIsUserRegisterResponse
import biz.cylevik.winline.data.network.responses.battle_pass.BattlePassRegisterResponse
import biz.cylevik.winline.data.network.responses.battle_pass.RegisterBody
import biz.cylevik.winline.data.network.responses.battle_pass.faq.BattlePassFaq
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.AccrualFreeBetResponse
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.AccrualRateRaceMoneyResponse
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.AccrualRateRaceRewardResponse
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.AccrualRewardResponse
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.LevelLootBoxResponse
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.OpenLootBoxResponse
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.UserRewardItem
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BattlePassUserProfileResponse
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BattlePassUserProfileUpdateResponse
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BindingResetResponse
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BindingUrlResponse
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BindingUrlResult
import biz.cylevik.winline.data.network.responses.battle_pass.profile.UserProfileBody
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassMyActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.LootItem
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardStatus
import biz.cylevik.winline.data.network.responses.battle_pass.tournament.AreaTournamentStructure
import biz.cylevik.winline.data.network.responses.battle_pass.tournament.LootBoxContent
import biz.cylevik.winline.data.network.responses.battle_pass.tournament.RateRaceResultList
import biz.cylevik.winline.data.network.services.BattlePassService
import biz.cylevik.winline.data.network.services.BattlePassServiceBase
import biz.cylevik.winline.data.network.services.BattlePassStageService
import biz.cylevik.winline.presentation.utils.LogsUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.net.HttpURLConnection
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class BattlePassRepository(private val gson: Gson, private val prefs: SharedPreferences) {

    /**
     * Null until needShowTournamentLanding() first reads the stored flag. After that the in-memory
     * value is the one returned, so later changes to that preference made outside this instance
     * are not seen here.
     */
    private var needShowTournamentLanding: Boolean? = null
    /**
     * In-memory guard for stressTest. Once set, no further request goes out until
     * clearStressTestData resets it, whatever the stored time says.
     */
    private var stressTestIsSend = false

    // Stage or production service, chosen by the stored setting
    private val battlePassService: BattlePassServiceBase by lazy {
        // The lazy block runs only on first use, so toggling the stored setting afterwards has no
        // effect on this instance.
        val service: Class<out BattlePassServiceBase> =
            if (prefs.getBoolean("AppRepository.NEED_USE_STAGE_WINPASS", false)) {
                BattlePassStageService::class.java
            } else {
                BattlePassService::class.java
            }
        RestApi.createBattlePassRetrofit(service)
    }

    /**
     * Season structure with its levels. It is also the source of the test season id that several
     * calls send, so it must be loaded before them for that id to be non-null.
     */
    private var activeSeason: BattlePassActiveSeason? = null
    /**
     * The user's progress in the season, including the userRewards list that
     * getLootBoxListForPopup walks and that the localUpdateStatusReward overloads change in place.
     */
    private var myActiveSeason: BattlePassMyActiveSeason? = null

    private var areaTournamentStructure: AreaTournamentStructure? = null

    /**
     * Keyed by loot box id and shared by the direct and Proxy loaders, so content fetched with a
     * user id is also served to token callers.
     */
    private val mapOfLootBoxContent = mutableMapOf<Int, LootBoxContent>()

    private var userProfile: BattlePassUserProfileResponse? = null

    /**
     * Null means the popup list has not been built yet. Once built, the same list is returned
     * until clearPopupData resets the field to null.
     */
    private var battlePassPopupDataList: LinkedList<BattlePassPopupData>? = null

    private var levelLootBoxResponse: LevelLootBoxResponse? = null

    private var rateRaceResultList: RateRaceResultList? = null

    /**
     * Always goes to the network and overwrites activeSeason, even when the response has a null
     * result. That case is reported to Crashlytics and the log but is still cached, so
     * getLocalOrNewActiveSeason keeps returning it.
     */
    fun getNewActiveSeason(url: String): Single<BattlePassActiveSeason> {
        return battlePassService
            .getActiveSeasonWithCache(url)
            .doOnSuccess {
                if (it.result == null) {
                    FirebaseCrashlytics.getInstance().recordException(Throwable("BattlePassActiveSeason result is null"))
                    LogsUtils.log("BattlePassActiveSeason result is null")
                }
                activeSeason = it
            }
    }

    /**
     * Never calls the network: with nothing cached, the Single fails with an Exception instead of
     * loading.
     */
    fun getLocalActiveSeason(): Single<BattlePassActiveSeason> {
        return activeSeason?.let {
            Single.just(it)
        } ?: Single.error(Exception("no local battle pass data"))
    }

    /**
     * Checks the cache first, and url is used only when nothing is cached, so passing a different
     * url does not refresh an existing season.
     */
    fun getLocalOrNewActiveSeason(url: String): Single<BattlePassActiveSeason> {
        return activeSeason?.let {
            Single.just(it)
        } ?: getNewActiveSeason(url)
    }

    /**
     * testSeasonId is sent only when the NEED_USE_TEST_WINPASS_SEASON preference is true and a
     * season is already cached; otherwise null goes to the service. As in getNewActiveSeason, a
     * null result is reported and still stored.
     */
    fun getMyActiveSeasonFromServer(userId: String): Single<BattlePassMyActiveSeason> {
        val testSeasonId = if (prefs.getBoolean("AppRepository.NEED_USE_TEST_WINPASS_SEASON", false)) {
            activeSeason?.result?.seasonId
        } else {
            null
        }
        return battlePassService
            .getMyActiveSeason(userId, testSeasonId)
            .doOnSuccess {
                if (it.result == null) {
                    FirebaseCrashlytics.getInstance().recordException(Throwable("BattlePassMyActiveSeason getMyActiveSeasonFromServer result is null"))
                    LogsUtils.log("BattlePassMyActiveSeason getMyActiveSeasonFromServer result is null")
                }
                myActiveSeason = it
            }
    }

    /**
     * Returns the cached progress without checking that it belongs to userId;
     * clearActiveSeasonAfterLogout is what drops it between users.
     */
    fun getMyActiveSeason(userId: String): Single<BattlePassMyActiveSeason> {
        return myActiveSeason?.let {
            Single.just(it)
        } ?: getMyActiveSeasonFromServer(userId)
    }

    /**
     * Does not touch userRegisterToSeason; that flag changes only through setUserRegisterToSeason.
     */
    fun registerOnSeason(userId: String, seasonId: Int): Single<BattlePassRegisterResponse> {
        return battlePassService
            .registerOnSeason(userId, RegisterBody(seasonId))
    }

    fun isUserRegisteredOnSeason(userId: String, seasonId: Int): Single<BattlePassIsUserRegisterResponse> {
        return battlePassService
            .isUserRegisteredOnSeason(userId, RegisterBody(seasonId))
    }

    /**
     * This method and the accrual methods below pass straight to the service, with no caching.
     * They leave myActiveSeason unchanged; the localUpdateStatusReward overloads are how the
     * cached rewards get changed.
     */
    fun openLootBox(userId: String, userRewardId: Int, rewardType: Int): Single<OpenLootBoxResponse> {
        return battlePassService.openLootBox(userId, userRewardId, rewardType)
    }

    fun accrualReward(userId: String, userRewardId: Int): Single<AccrualRewardResponse> {
        return battlePassService.accrualReward(userId, userRewardId)
    }

    fun accrualRateRaceReward(userId: String, userRewardId: Int): Single<AccrualRateRaceRewardResponse> {
        return battlePassService.accrualRateRaceReward(userId, userRewardId)
    }

    fun accrualRateRaceMoney(userId: String, userRewardId: Int): Single<AccrualRateRaceMoneyResponse> {
        return battlePassService.accrualRateRaceMoney(userId, userRewardId)
    }

    fun accrualFreebet(userId: String, userRewardId: Int): Single<AccrualFreeBetResponse> {
        return battlePassService.accrualFreebet(userId, userRewardId)
    }

    /**
     * Uses the same test-season rule as getMyActiveSeasonFromServer, so the cached activeSeason
     * decides which season id is sent.
     */
    fun sendMarkLevelChangeNotified(userId: String): Completable {
        val testSeasonId = if (prefs.getBoolean("AppRepository.NEED_USE_TEST_WINPASS_SEASON", false)) {
            activeSeason?.result?.seasonId
        } else {
            null
        }
        return battlePassService.sendMarkLevelChangeNotified(userId, testSeasonId)
    }

    /**
     * Overwrites userProfile on every success, so it also serves as the refresh path for
     * getUserProfiles.
     */
    fun getUserProfilesFromServer(userId: String): Single<BattlePassUserProfileResponse> {
        return battlePassService
            .getUserProfiles(userId)
            .doOnSuccess {
                userProfile = it
            }
    }

    /**
     * Returns the cached profile without comparing user ids.
     */
    fun getUserProfiles(userId: String): Single<BattlePassUserProfileResponse> {
        return userProfile?.let {
            Single.just(it)
        } ?: getUserProfilesFromServer(userId)
    }

    /**
     * Only sends the change. The cached profile stays as it was until updateLocalProfile or a
     * fresh load.
     */
    fun updateUserProfiles(userId: String, tradeLink: String?, nickname: String?, avatarId: Int, rewardType: Int?): Single<BattlePassUserProfileUpdateResponse> {
        return battlePassService
            .updateUserProfiles(userId, UserProfileBody(tradeLink = tradeLink, nickname = nickname, avatarId = avatarId, rewardType = rewardType))
    }

    fun getBindingUrl(userId: String, platform: Int): Single<BindingUrlResponse> {
        return battlePassService
            .getBindingUrl(userId, platform)
            .map {
                // The raw result is parsed with the injected Gson. When parsing gives null, the
                // response carries a null url, while error and isCorrect are copied as received. A
                // Gson exception thrown inside map reaches the subscriber as an error.
                val result = gson.fromJson(it.result, BindingUrlResult::class.java)
                BindingUrlResponse(it.error, it.isCorrect, result?.url)
            }
    }

    fun resetBinding(userId: String, platform: Int): Single<BindingResetResponse> {
        return battlePassService
            .resetBindingError(userId, platform)
    }

    /**
     * Compares against the one stored season id, which defaults to -1. Example: with 7 stored,
     * asking for 8 gives true and asking for 7 gives false; with nothing stored, 5 gives true.
     */
    fun checkIsNeedShowEndOfSeasonPopup(seasonId: Int): Boolean {
        return seasonId != prefs.getInt(ID_SEASON_WITH_SHOWED_POPUP, -1)
    }

    private fun clearEndOfSeasonPopupInfo() {
        prefs.edit().remove(ID_SEASON_WITH_SHOWED_POPUP).apply()
    }

    /**
     * Only one season id is kept. Example: marking 7 and then 8 makes a later check for 7 return
     * true again.
     */
    fun setEndOfSeasonPopupWasShown(seasonID: Int) {
        clearEndOfSeasonPopupInfo()
        prefs.edit().putInt(ID_SEASON_WITH_SHOWED_POPUP, seasonID).apply()
    }

    /**
     * Uses the same scheme as the end-of-season popup but under its own key, so the two popups are
     * tracked independently.
     */
    fun checkIsNeedShowTournamentTop100Popup(seasonId: Int): Boolean {
        return seasonId != prefs.getInt(ID_SEASON_WITH_SHOWED_TOP_100_POPUP, -1)
    }

    private fun clearTournamentTop100Popup() {
        prefs.edit().remove(ID_SEASON_WITH_SHOWED_TOP_100_POPUP).apply()
    }

    fun setTournamentTop100PopupWasShown(seasonID: Int) {
        clearTournamentTop100Popup()
        prefs.edit().putInt(ID_SEASON_WITH_SHOWED_TOP_100_POPUP, seasonID).apply()
    }

    // Collects unopened loot boxes from the user's rewards, walking back from the
    // previous level (or the current one when it is recurrent and already rewarded)
    fun getLootBoxListForPopup(): Single<Optional<LinkedList<BattlePassPopupData>>> {
        // Returns early with a list already built, even an empty one. The field is set to an empty
        // list before the season checks below, so calling this before both seasons are loaded
        // caches an empty result until clearPopupData.
        battlePassPopupDataList
            ?.also {
                return Single.just(Optional(it))
            }

        battlePassPopupDataList = LinkedList()

        myActiveSeason?.also { result ->
            activeSeason?.result?.also { season ->

                val currentLevelOrderNum = season
                    .levels
                    ?.find { it.levelId == myActiveSeason?.result?.currentLevel?.levelId }
                    ?.order

                // The last level, in the comparator's sorting, whose order equals the current
                // order number.
                val lastLevelOrNull = season
                    .levels
                    ?.sortedWith(BattlePassRepositoryGetLootBoxListForPopupInlinedSortedByClosure())
                    ?.findLast { it.order == currentLevelOrderNum }

                // The level just before that match in the same sorted list. When the match sits at
                // index 0, dec() gives -1 and getOrNull returns null, so at the first level
                // nothing is collected.
                val previousLevelOrNull = season
                    .levels
                    ?.sortedWith(BattlePassRepositoryGetLootBoxListForPopupInlinedSortedByClosure())
                    ?.findLast { it.order == currentLevelOrderNum }
                    ?.let { lastLevel ->

                        season
                            .levels
                            ?.sortedWith(BattlePassRepositoryGetLootBoxListForPopupInlinedSortedByClosure())
                            ?.getOrNull(
                                season
                                    .levels
                                    ?.sortedWith(BattlePassRepositoryGetLootBoxListForPopupInlinedSortedByClosure())
                                    ?.indexOfLast { it.order == currentLevelOrderNum }
                                    ?.dec()
                                    ?: 0
                            )
                    }

                if (previousLevelOrNull != null && lastLevelOrNull != null) {

                    // Example: if the current level is recurrent and userRewards holds an entry
                    // with its levelId, the scan starts at the last reward of the current level.
                    // Otherwise it starts at the last reward of the previous level, which leaves
                    // out rewards of a non-recurrent current level.
                    val needShowRecurrentLevel = lastLevelOrNull.isRecurrentLevel() && myActiveSeason?.result?.userRewards?.firstOrNull { userReward -> userReward.levelId != null && userReward.levelId == lastLevelOrNull.levelId } != null

                    // indexOfLast gives the highest matching index, or -1 when no reward matches.
                    // A result of -1 skips the scan entirely.
                    val minIndexUserReward = result.result?.userRewards?.indexOfLast {
                        if (needShowRecurrentLevel) {
                            it.levelId != null && it.levelId == lastLevelOrNull.levelId
                        } else {
                            it.levelId != null && it.levelId == previousLevelOrNull.levelId
                        }
                    }

                    if (minIndexUserReward != null && minIndexUserReward != -1) {
                        // Walks from that index back to the start, so every earlier reward is
                        // checked too. Example: a match at index 4 checks indices 4, 3, 2, 1 and
                        // 0.
                        for (i in minIndexUserReward downTo 0) {
                            val userReward = result.result?.userRewards?.getOrNull(i) ?: continue

                            // These three statuses are the ones treated as loot boxes still
                            // waiting to be opened.
                            if (userReward.status == RewardStatus.AccrualLootBox
                                || userReward.status == RewardStatus.AttemptOpenLootBox
                                || userReward.status == RewardStatus.ErrorOpenLootBoxRepeatSelection
                            ) {
                                // The reward's level is found by levelId. Rewards whose level is
                                // missing from the season, or whose userRewardId is null, add
                                // nothing. Missing fields fall back to 0, an empty image url, -1
                                // and a current level of 1.
                                activeSeason
                                    ?.result
                                    ?.levels
                                    ?.find {
                                        it.levelId != null && it.levelId == userReward.levelId
                                    }
                                    ?.also { level ->
                                        userReward.userRewardId?.let {
                                            BattlePassPopupData(
                                                id = level.lootBox?.lootBoxId ?: 0,
                                                level = level.order ?: 0,
                                                imageUrl = level.lootBox?.imageUrl ?: "",
                                                userRewardId = userReward.userRewardId ?: -1,
                                                currentLevel = currentLevelOrderNum ?: 1,
                                                isRecurrent = level.isRecurrentLevel()
                                            )
                                        }
                                            ?.also {
                                                battlePassPopupDataList?.add(it)
                                            }

                                    }
                            }
                        }
                    }
                }
            }
        }

        // Sorting is skipped for zero or one entry. The sort runs in place, so the cached list
        // keeps the new order on later calls.
        battlePassPopupDataList
            ?.takeIf { it.size > 1 }
            ?.sortWith(BattlePassRepositoryGetLootBoxListForPopupInlinedSortByDescendingClosure())

        return Single.just(Optional(battlePassPopupDataList))
    }

    /**
     * The mapping runs on the cached season when there is one, otherwise on a fresh load from url.
     */
    fun getLootBoxItemsForLevel(url: String, levelOrder: Int, rewardType: WlRewardTypes): Single<List<LootItem>> {
        return getLocalOrNewActiveSeason(url)
            .map(BattlePassRepositoryGetLootBoxItemsForLevelClosure(levelOrder, rewardType))
    }

    fun clearPopupData() {
        battlePassPopupDataList = null
    }

    /**
     * Changes the cached reward in place and then always emits NeedUpdateMainScreen(false, false),
     * even when no season is cached or no reward has that id. Nothing is sent to the server.
     */
    fun localUpdateStatusReward(userRewardId: Int, rewardStatus: RewardStatus): Completable {
        return Completable.fromAction {
            myActiveSeason?.result?.userRewards?.find {
                it.userRewardId == userRewardId
            }?.status = rewardStatus
        }.andThen(sendUpdateMainScreen(updateFromServer = false, false))
    }

    /**
     * Copies every listed field from userRewardItem into the matching cached reward, including
     * userRewardId, so afterwards that reward is found under the new id.
     */
    fun localUpdateStatusReward(userRewardId: Int, userRewardItem: UserRewardItem): Completable {
        return Completable.fromAction {
            myActiveSeason?.result?.userRewards?.find {
                it.userRewardId == userRewardId
            }?.also {
                it.userRewardId = userRewardItem.userRewardId
                it.levelId = userRewardItem.levelId
                it.lootBoxId = userRewardItem.lootBoxId
                it.status = userRewardItem.status
                it.error = userRewardItem.error
                it.freebetAmount = userRewardItem.freebetAmount
                it.openedItem = userRewardItem.openedItem
                it.rewardType = userRewardItem.rewardType
            }
        }.andThen(sendUpdateMainScreen(updateFromServer = false, needUseLocalProfile = false))
    }

    /**
     * Both NeedUpdateMainScreen and LevelLootBoxResponse values travel on this one bus, and each
     * listener asks observeEvents for its own class.
     */
    private val rxBus = RxBus<Any>()

    /**
     * The event is sent when the Completable is subscribed, not when this method is called, so
     * callers must subscribe for listeners to hear it.
     */
    fun sendUpdateMainScreen(updateFromServer: Boolean, needUseLocalProfile: Boolean): Completable {
        return Completable.fromAction {
            rxBus.send(NeedUpdateMainScreen(updateFromServer, needUseLocalProfile))
        }
    }

    fun listeningNeedUpdateMainScreen(): Observable<NeedUpdateMainScreen> {
        return rxBus.observeEvents(NeedUpdateMainScreen::class.java)
    }


    /**
     * Moves the counter from 0 to 1 only; later calls leave it at 1. It therefore records that the
     * user entered at least once since the last reset.
     */
    fun setNumOfEnteringWinPass() {
        if (prefs.getInt(NUM_OF_ENTERING_WIN_PASS_WITHOUT_LINK, 0) == 0) {
            prefs.edit().putInt(NUM_OF_ENTERING_WIN_PASS_WITHOUT_LINK, 1).apply()
        }
    }

    fun setLinkAccountToastWasShown() {
        prefs.edit().putBoolean(LINK_ACCOUNT_WAS_SHOWN, true).apply()
    }

    /**
     * Works together with setNumOfEnteringWinPass and setLinkAccountToastWasShown, and it writes
     * to prefs as a side effect. Example: for a new user or season pair it stores the ids, removes
     * the counter and shown flag, and returns false. After setNumOfEnteringWinPass, the same pair
     * returns true. After setLinkAccountToastWasShown, it returns false until the user or season
     * changes.
     */
    fun checkIsNeedShowLinkAccountToast(userId: String, seasonId: Int): Boolean {
        val userIdFromPrefs = prefs.getString(WIN_PASS_ID_USER, "") ?: ""
        val seasonIdFromPrefs = prefs.getInt(WIN_PASS_ID_SEASON, -1)
        val numOfEntering = prefs.getInt(NUM_OF_ENTERING_WIN_PASS_WITHOUT_LINK, 0)
        val linkAccountWasShown = prefs.getBoolean(LINK_ACCOUNT_WAS_SHOWN, false)

        return if (userIdFromPrefs != userId || seasonIdFromPrefs != seasonId) {
            prefs.edit().putString(WIN_PASS_ID_USER, userId).apply()
            prefs.edit().putInt(WIN_PASS_ID_SEASON, seasonId).apply()
            prefs.edit().remove(LINK_ACCOUNT_WAS_SHOWN).apply()
            prefs.edit().remove(NUM_OF_ENTERING_WIN_PASS_WITHOUT_LINK).apply()
            false
        } else {
            (numOfEntering == 1 && !linkAccountWasShown)
        }
    }

    /**
     * Nothing in this class clears this key, so once set it stays set regardless of season or
     * user.
     */
    fun needShowChoiceRewardType(): Boolean {
        return !prefs.getBoolean(CHOICE_REWARD_TYPE_WAS_SHOWN, false)
    }

    fun setChoiceRewardTypeWasShown() {
        prefs.edit().putBoolean(CHOICE_REWARD_TYPE_WAS_SHOWN, true).apply()
    }

    /**
     * Drops only user-specific state. activeSeason, the Area51 structure, loot box contents, rate
     * race results and the level loot box all stay cached.
     */
    fun clearActiveSeasonAfterLogout(): Completable {
        return Completable.fromAction {
            myActiveSeason = null
            userProfile = null
            clearPopupData()
        }
    }

    var isErrorToastForTaskIsAlreadyShowing: Boolean = false

    fun clearStressTestData(): Completable {
        return Completable.fromAction {
            stressTestIsSend = false
        }
    }

    /**
     * Fetches and stores on every success; getLocalOrNewArea51Structure serves the stored value
     * first.
     */
    fun getNewArea51Structure(): Single<AreaTournamentStructure> {
        return battlePassService
            .loadArea51Structure()
            .doOnSuccess {
                areaTournamentStructure = it
            }
    }

    fun getLocalOrNewArea51Structure(): Single<AreaTournamentStructure> {
        return areaTournamentStructure?.let { Single.just(it) } ?: getNewArea51Structure()
    }

    /**
     * Empty or null results are not stored, so they are requested again on the next call.
     */
    fun getLootBoxContentsByLootBoxId(userId: String, lootBoxId: Int): Single<LootBoxContent> {
        return mapOfLootBoxContent[lootBoxId]?.let { Single.just(it) }
            ?: battlePassService
                .loadLootBoxContents(userId, lootBoxId)
                .doOnSuccess {
                    if (!it.result.isNullOrEmpty()) {
                        mapOfLootBoxContent[lootBoxId] = it
                    }
                }
    }

    /**
     * No method in this class resets rateRaceResultList, so once a response is stored it is served
     * from then on.
     */
    fun getRateRaceResultList(userId: String): Single<RateRaceResultList> {
        return rateRaceResultList?.let { Single.just(it) }
            ?: battlePassService.loadRateRaceResultList(userId).doOnSuccess {
                rateRaceResultList = it
            }
    }

    /**
     * Stores and broadcasts the response only when its result is non-null. That broadcast is what
     * completes a pending getOrListeningLevelLootBox.
     */
    fun getLevelLootBox(userId: String, levelId: Int, seasonId: Int): Single<LevelLootBoxResponse> {
        return battlePassService.loadLevelLootBox(userId, levelId, seasonId)
            .doOnSuccess {
                if (it.result != null) {
                    levelLootBoxResponse = it
                    rxBus.send(it)
                }
            }
    }

    /**
     * With nothing cached, firstOrError turns the bus stream into a Single of the first
     * LevelLootBoxResponse it delivers. It errors if the stream ends without one.
     */
    fun getOrListeningLevelLootBox(): Single<LevelLootBoxResponse> {
        return levelLootBoxResponse?.let { Single.just(it) } ?: rxBus
            .observeEvents(LevelLootBoxResponse::class.java)
            .firstOrError()
    }

    /**
     * After this, the next getOrListeningLevelLootBox waits for a new load instead of serving the
     * old response.
     */
    fun clearLevelLootBox() {
        levelLootBoxResponse = null
    }

    fun clearLootBoxContents() {
        mapOfLootBoxContent.clear()
    }

    /**
     * Token-based twin of getMyActiveSeasonFromServer. It applies the same test-season rule and
     * writes to the same myActiveSeason field.
     */
    fun getMyActiveSeasonFromServerProxy(token: String): Single<BattlePassMyActiveSeason> {
        val testSeasonId = if (prefs.getBoolean("AppRepository.NEED_USE_TEST_WINPASS_SEASON", false)) {
            activeSeason?.result?.seasonId
        } else {
            null
        }
        return battlePassService
            .getMyActiveSeasonProxy(token, testSeasonId)
            .doOnSuccess {
                if (it.result == null) {
                    FirebaseCrashlytics.getInstance().recordException(Throwable("BattlePassMyActiveSeason getMyActiveSeasonFromServerProxy result is null"))
                    LogsUtils.log("BattlePassMyActiveSeason getMyActiveSeasonFromServerProxy result is null")
                }
                myActiveSeason = it
            }
    }

    /**
     * Shares the cache with getMyActiveSeason, so a value loaded by either method is returned
     * here.
     */
    fun getMyActiveSeasonProxy(token: String): Single<BattlePassMyActiveSeason> {
        return myActiveSeason?.let {
            Single.just(it)
        } ?: getMyActiveSeasonFromServerProxy(token)
    }

    fun sendMarkLevelChangeNotifiedProxy(token: String): Completable {
        val testSeasonId = if (prefs.getBoolean("AppRepository.NEED_USE_TEST_WINPASS_SEASON", false)) {
            activeSeason?.result?.seasonId
        } else {
            null
        }
        return battlePassService.sendMarkLevelChangeNotifiedProxy(token, testSeasonId)
    }

    fun registerOnSeasonProxy(token: String, seasonId: Int): Single<BattlePassRegisterResponse> {
        return battlePassService
            .registerOnSeasonProxy(token, RegisterBody(seasonId))
    }

    fun isUserRegisteredOnSeasonProxy(token: String, seasonId: Int): Single<BattlePassIsUserRegisterResponse> {
        return battlePassService
            .isUserRegisteredOnSeasonProxy(token, RegisterBody(seasonId))
    }

    fun openLootBoxProxy(token: String, userRewardId: Int, rewardType: Int): Single<OpenLootBoxResponse> {
        return battlePassService.openLootBoxProxy(token, userRewardId, rewardType)
    }

    fun accrualRewardProxy(token: String, userRewardId: Int): Single<AccrualRewardResponse> {
        return battlePassService.accrualRewardProxy(token, userRewardId)
    }

    fun accrualRateRaceRewardProxy(token: String, userRewardId: Int): Single<AccrualRateRaceRewardResponse> {
        return battlePassService.accrualRateRaceRewardProxy(token, userRewardId)
    }

    fun accrualRateRaceMoneyProxy(token: String, userRewardId: Int): Single<AccrualRateRaceMoneyResponse> {
        return battlePassService.accrualRateRaceMoneyProxy(token, userRewardId)
    }

    fun accrualFreebetProxy(token: String, userRewardId: Int): Single<AccrualFreeBetResponse> {
        return battlePassService.accrualFreebetProxy(token, userRewardId)
    }

    fun getUserProfilesFromServerProxy(token: String): Single<BattlePassUserProfileResponse> {
        return battlePassService
            .getUserProfilesProxy(token)
            .doOnSuccess {
                userProfile = it
            }
    }

    /**
     * Shares userProfile with getUserProfiles, so either loader fills the cache for both.
     */
    fun getUserProfilesProxy(token: String): Single<BattlePassUserProfileResponse> {
        return userProfile?.let {
            Single.just(it)
        } ?: getUserProfilesFromServerProxy(token)
    }

    fun updateUserProfilesProxy(token: String, tradeLink: String?, nickname: String?, avatarId: Int, rewardType: Int?): Single<BattlePassUserProfileUpdateResponse> {
        return battlePassService
            .updateUserProfilesProxy(token, UserProfileBody(tradeLink = tradeLink, nickname = nickname, avatarId = avatarId, rewardType = rewardType))
    }

    /**
     * Parses the result exactly as getBindingUrl does.
     */
    fun getBindingUrlProxy(token: String, platform: Int): Single<BindingUrlResponse> {
        return battlePassService
            .getBindingUrlProxy(token, platform)
            .map {
                val result = gson.fromJson(it.result, BindingUrlResult::class.java)
                BindingUrlResponse(it.error, it.isCorrect, result?.url)
            }
    }

    fun resetBindingProxy(token: String, platform: Int): Single<BindingResetResponse> {
        return battlePassService
            .resetBindingErrorProxy(token, platform)
    }

    /**
     * Shares mapOfLootBoxContent and its non-empty rule with getLootBoxContentsByLootBoxId.
     */
    fun getLootBoxContentsByLootBoxIdProxy(token: String, lootBoxId: Int): Single<LootBoxContent> {
        return mapOfLootBoxContent[lootBoxId]?.let { Single.just(it) }
            ?: battlePassService
                .loadLootBoxContentsProxy(token, lootBoxId)
                .doOnSuccess {
                    if (!it.result.isNullOrEmpty()) {
                        mapOfLootBoxContent[lootBoxId] = it
                    }
                }
    }

    fun getRateRaceResultListProxy(token: String): Single<RateRaceResultList> {
        return rateRaceResultList?.let { Single.just(it) }
            ?: battlePassService.loadRateRaceResultListProxy(token).doOnSuccess {
                rateRaceResultList = it
            }
    }

    /**
     * The first attempt gets 20 seconds. Any error, a timeout included, starts one second attempt
     * with the same limit, and the error from that attempt reaches the subscriber, so failure can
     * take about 40 seconds.
     */
    fun loadFaqBattlePassParams(): Single<BattlePassFaq> {
        return battlePassService.loadParams(BATTLE_PASS_FAQ_PARAMS_LINK)
            .timeout(20L, TimeUnit.SECONDS)
            .onErrorResumeNext {
                battlePassService.loadParams(BATTLE_PASS_FAQ_PARAMS_LINK).timeout(20L, TimeUnit.SECONDS)
            }
    }

    /**
     * Token-based twin of getLevelLootBox. It has the same non-null rule and the same bus
     * broadcast.
     */
    fun getLevelLootBoxProxy(token: String, levelId: Int, seasonId: Int): Single<LevelLootBoxResponse> {
        return battlePassService.loadLevelLootBoxProxy(token, levelId, seasonId)
            .doOnSuccess {
                if (it.result != null) {
                    levelLootBoxResponse = it
                    rxBus.send(it)
                }
            }
    }

    /**
     * Kept in memory only, so the landing counts as unseen again for each new repository instance.
     */
    private var needShowNotAuthLanding = true

    fun needShowNotAuthLanding(): Boolean {
        return needShowNotAuthLanding
    }

    fun setNotAuthLandingIsShown() {
        needShowNotAuthLanding = false
    }

    /**
     * Null until setUserRegisterToSeason runs; after that, the memory value wins over the stored
     * one.
     */
    private var userRegisterToSeason: Boolean? = null

    fun setUserRegisterToSeason() {
        userRegisterToSeason = true
        prefs.edit().putBoolean(USER_IS_REGISTER_TO_SEASON, true).apply()
    }

    fun getUserRegisterToSeason(): Single<Boolean> {
        // No method here sets registration back to false, so once stored it stays true.
        return Single.just(userRegisterToSeason ?: prefs.getBoolean(USER_IS_REGISTER_TO_SEASON, false))
    }

    fun needShowTournamentLanding(): Boolean {
        if (needShowTournamentLanding == null) {
            // Defaults to true when the key was never written.
            needShowTournamentLanding = prefs.getBoolean(NEED_SHOW_TOURNAMENT_LANDING_KEY, true)
        }
        return needShowTournamentLanding!!
    }

    fun setTournamentLandingIsShown() {
        // The preference is written only when the cached value is true, so
        // needShowTournamentLanding() must have been called first for the change to persist.
        if (needShowTournamentLanding == true) {
            prefs.edit().putBoolean(NEED_SHOW_TOURNAMENT_LANDING_KEY, false).apply()
        }
        needShowTournamentLanding = false
    }

    /**
     * Works only on the cached profile. With no cached profile, userProfile stays null, and
     * nothing is sent to the server.
     */
    fun updateLocalProfile(tradeLink: String?, nickname: String?, avatarId: Int, rewardType: WlRewardTypes?) {
        val newProfileResult = userProfile?.result?.copy(nickname = nickname, avatarId = avatarId, tradeLink = tradeLink, rewardType = rewardType)
        userProfile = userProfile?.copy(result = newProfileResult)
    }

    private fun getLastSendStressTestTime(): Long {
        return prefs.getLong(LAST_SEND_STRESS_TEST_TIME, 0L)
    }

    private fun saveLastSendStressTestTime() {
        val nowTime = System.currentTimeMillis()
        prefs.edit().putLong(LAST_SEND_STRESS_TEST_TIME, nowTime).apply()
    }

    // Sent once per session and no more often than every 2 minutes
    fun stressTest(token: String): Completable {
        // Example: with the last send stored at T, a call at T+100000 ms completes without a
        // request, while a call at T+130000 ms sends if the session flag is clear, because the gap
        // must exceed 2*60*1000 = 120000. The flag and time are set when the method is called, so
        // a failed or unsubscribed request still blocks retries.
        val currentTime = System.currentTimeMillis()
        return if (currentTime - getLastSendStressTestTime() > 2 * 60 * 1000 && !stressTestIsSend) {
            stressTestIsSend = true
            saveLastSendStressTestTime()
            battlePassService.stressTest(token)
                .doOnComplete {
                    FirebaseCrashlytics.getInstance().recordException(Exception("StressTest success code - ${HttpURLConnection.HTTP_OK}"))
                }
                .doOnError(BattlePassRepositoryStressTestClosure2)
        } else {
            Completable.complete()
        }
    }

    /**
     * Popup entry in which level and currentLevel are level order numbers rather than level ids.
     */
    class BattlePassPopupData(
        val id: Int,
        val level: Int,
        val imageUrl: String,
        val userRewardId: Int,
        val currentLevel: Int,
        val isRecurrent: Boolean
    )

    /**
     * Event payload delivered to subscribers of listeningNeedUpdateMainScreen.
     */
    class NeedUpdateMainScreen(val updateFromServer: Boolean, val needUseLocalProfile: Boolean)

    companion object {

        const val BATTLE_PASS_FAQ_PARAMS_LINK = "https://bookmaker.example/api/static-data/winpass/faq"

        private const val NEED_SHOW_TOURNAMENT_LANDING_KEY = "FileVersionRepository.NEED_SHOW_TOURNAMENT_LANDING"

        /**
         * These strings are the stored preference keys, so renaming any of them loses values
         * already saved on the device.
         */
        private const val ID_SEASON_WITH_SHOWED_POPUP = "BattlePassRepository.ID_SEASON_WITH_SHOWED_POPUP"
        private const val ID_SEASON_WITH_SHOWED_TOP_100_POPUP = "BattlePassRepository.ID_SEASON_WITH_SHOWED_TOP_100_POPUP"
        private const val LINK_ACCOUNT_WAS_SHOWN = "BattlePassRepository.LINK_ACCOUNT_WAS_SHOWN"
        private const val NUM_OF_ENTERING_WIN_PASS_WITHOUT_LINK = "BattlePassRepository.NUM_OF_ENTERING_WIN_PASS_WITHOUT_LINK"
        private const val CHOICE_REWARD_TYPE_WAS_SHOWN = "BattlePassRepository.CHOICE_REWARD_TYPE_WAS_SHOWN"
        const val ONBOARDING_STORIES_ID = "50218"

        private const val WIN_PASS_ID_SEASON = "BattlePassRepository.WIN_PASS_ID_SEASON"
        private const val WIN_PASS_ID_USER = "BattlePassRepository.WIN_PASS_ID_USER"

        private const val USER_IS_REGISTER_TO_SEASON = "BattlePassRepository.USER_IS_REGISTER_TO_SEASON"

        private const val LAST_SEND_STRESS_TEST_TIME = "BattlePassRepository.LAST_SEND_STRESS_TEST_TIME"
        private const val NEED_SHOW_FULL_AUTH_LANDING = "BattlePassRepository.NEED_SHOW_FULL_AUTH_LANDING"
    }

}
