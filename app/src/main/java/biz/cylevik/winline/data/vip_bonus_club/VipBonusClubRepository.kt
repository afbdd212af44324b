/*
 * Keeps a session cache of VIP bonus club main data and of the levels config, and fills it over
 * the web socket by sending a command and then taking the first matching reply from the socket's
 * event bus. Balance pushes and bonus claims change the cached main data in place and broadcast
 * events on a private local bus, which the listening methods expose. The highest level already
 * announced for each login is stored as JSON in SharedPreferences. Onboarding flags are read from
 * prefs once and then held in memory.
 */
package biz.cylevik.winline.data.vip_bonus_club

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.collection.ArrayMap
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.services.AppService
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.utils.DateTimeController
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Cache, flags and local bus all belong to this instance, so listeners only see events sent
 * through the same instance they subscribed to.
 */
class VipBonusClubRepository(
    private val context: Context,
    private val socketClient: WebSocketClient,
    private val appService: AppService,
    private val prefs: SharedPreferences,
    private val gson: Gson
) {

    /**
     * Null until the first reply arrives and again after clearSessionData; when isActual is false,
     * getMainData fetches again instead of using it.
     */
    private var vipBonusClubMainData: VipBonusClubMainData? = null
    private var vipBonusClubLevelsResponse: VipBonusClubLevelsResponse? = null
    /**
     * Carries in-process change events only; server replies arrive on socketClient.rxBus instead.
     */
    private val localBus = RxBus<Any>()
    /**
     * Recomputed each time main data is fetched or invalidated by a balance change.
     */
    var isDailyBonusForToday = false
        private set
    /**
     * Read by processCouponResult to decide whether the cached main data stays actual.
     */
    var isScreenOpen = false
    /**
     * Null means the pref has not been read yet.
     */
    private var needShowOnboarding: Boolean? = null
    private var needShowDailyBonusOnboarding: Boolean? = null
    private var isMockLvl = false


    private fun sendGetMainDataCommand(): Completable = Completable.fromAction {
        socketClient.sendOnlyCommand("bc.main")
    }

    private fun sendGetHistoryDataCommand(): Completable = Completable.fromAction {
        // The page counter lives on the cached main data and is advanced before sending, so the
        // next call asks for the following page; for example, historyPage 3 sends 3 and stores 4.
        // With no cached data, 2 is sent and nothing is advanced.
        val page = vipBonusClubMainData?.historyPage ?: 2
        vipBonusClubMainData?.historyPage = page + 1
        // The page number is serialized to bytes and then to Base64 text to form the command
        // payload.
        val byteArray = ByteArraySerializer().addInt(page).toByteArray()
        val content = Base64.encodeToString(byteArray, Base64.DEFAULT)
        socketClient.sendCommandWithData("bc.history", content)
    }


    fun getVipBonusLevel(): Int {
        return vipBonusClubMainData?.level ?: 0
    }

    fun isMockVipLevel() = isMockLvl

    /*не убирать*/
    fun setMockLevel(change: Boolean) {
        isMockLvl = change
    }

    /*не убирать*/
    fun setMockVipBonusClubMainData(lvl: Int, drop: Long, levelsBonus: LevelBonus) {
        // Appends the given bonus to the cached list and replaces the cache with a mock built from
        // that list, the level and the drop.
        val lvlsBonus = vipBonusClubMainData?.levelsBonus
        lvlsBonus?.add(levelsBonus)
        vipBonusClubMainData = VipBonusClubMainData
            .getMock(levelsBonus = lvlsBonus!!, level = lvl, drop = drop)
    }

    fun getMainData(): Single<VipBonusClubMainData> {
        // Cached data is used only while isActual is true, and it is also re-sent on the local bus
        // so that listeningGetMainData subscribers refresh.
        return vipBonusClubMainData?.takeIf { it.isActual }?.let { vipClubMainData ->
            localBus.send(vipClubMainData)
            Single.just(vipClubMainData)
        } ?: forceGetMainData()
    }

    fun forceGetMainData(): Single<VipBonusClubMainData> {
        // The command is sent first; firstOrError then completes with the next main data event
        // from the socket bus.
        return sendGetMainDataCommand().andThen(
            socketClient.rxBus.observeEvents(VipBonusClubMainData::class.java)
        )
            .firstOrError()
            .doOnSuccess { mainData ->
                checkMainDataReceivedBeforeTen()
                // The daily bonus flag is recomputed on every fresh fetch, before the cache is
                // replaced and broadcast.
                vipBonusClubMainData = mainData
                localBus.send(mainData)
            }
    }

    fun listeningGetMainData(): Observable<VipBonusClubMainData> {
        return localBus.observeEvents(VipBonusClubMainData::class.java)
    }

    private fun checkMainDataReceivedBeforeTen() {
        val dateTime = DateTimeController.currentUTCDateTime()
        // Stores whatever DateTimeController.checkDateBeforeTenHoursMSK returns for the current
        // UTC time.
        isDailyBonusForToday = DateTimeController.checkDateBeforeTenHoursMSK(dateTime)
    }


    fun loadHistoryPage(): Single<VipBonusClubHistoryData> {
        return sendGetHistoryDataCommand().andThen(
            socketClient.rxBus.observeEvents(VipBonusClubHistoryData::class.java)
        )
            .firstOrError()
            .map { data ->
                val filteredData = data.history.filter { item ->
                    vipBonusClubMainData?.history?.any { it.date == item.date }?.not() ?: true
                }
                // Page items whose date already appears in the cached history are dropped, and
                // only the rest are appended and returned. For example, cached dates {A, B} and
                // page dates {B, C} give [C]. With no cached history nothing is filtered.
                vipBonusClubMainData?.history?.addAll(filteredData)
                VipBonusClubHistoryData(data.isLastPage, filteredData)
            }
    }

    fun processDataFromBalance(login: String, balance: Balance): Completable {
        return Completable.fromAction {
            // Balance pushes without the VIP update flag leave all state untouched.
            if (!balance.isVipBonusUpdate) {
                return@fromAction
            }

            val newVipLevel = balance.vipBonusLevel
            val newDailyBonusType = balance.vipDailyBonusType
            val newLevelsBonusesCount = balance.vipLevelsBonusCount
            // The old values are captured before the overwrite below, so that the comparison sees
            // the previous state.
            val dailyBonusType = vipBonusClubMainData?.dailyBonusType ?: VipBonusType.NO_BONUS
            val levelsBonusesCount = vipBonusClubMainData?.vipLevelsBonusCount ?: 0

            // These writes only apply when main data is cached.
            vipBonusClubMainData?.level = newVipLevel
            vipBonusClubMainData?.dailyBonusType = newDailyBonusType
            vipBonusClubMainData?.vipLevelsBonusCount = newLevelsBonusesCount

            // The comparison uses the level last announced for this login in prefs, not the cached
            // level. For example, a stored 2 and a new 3 take the else branch, and a level-changed
            // event is sent if the config is loaded.
            val level = getLevelMap()[login] ?: 0
            // When level, daily bonus type and bonus count are all unchanged, only the drop is
            // checked. A different drop is patched into the cache and broadcast.
            if (level == newVipLevel && dailyBonusType == newDailyBonusType && levelsBonusesCount == newLevelsBonusesCount) {
                val oldDrop = vipBonusClubMainData?.drop
                if (oldDrop != null) {
                    val newDrop = balance.dropVip
                    if (newDrop != oldDrop) {
                        vipBonusClubMainData?.drop = newDrop
                        localBus.send(VipBonusClubDropChanged(vipBonusClubMainData))
                    }
                }
            } else {
                // Any change marks the cache stale, so the next getMainData refetches, and
                // subscribers are told to reload.
                vipBonusClubMainData?.isActual = false
                checkMainDataReceivedBeforeTen()
                localBus.send(ReloadVipBonusClubMainDataEvent())
            }

            // The level-up event is sent only when the levels config is already cached; it is
            // never fetched here.
            vipBonusClubLevelsResponse?.let { levelsRsp ->
                if (level < newVipLevel) {
                    val levelByNumber = levelsRsp.getLevelByNumber(newVipLevel)
                    localBus.send(VipBonusClubLevelChangedEvent(levelByNumber))
                }
            }
        }
    }

    fun listeningReloadMainDataEvent(): Observable<ReloadVipBonusClubMainDataEvent> {
        return localBus.observeEvents(ReloadVipBonusClubMainDataEvent::class.java)
    }

    fun listeningVipBonusClubLevelChangedEvent(): Observable<VipBonusClubLevelChangedEvent> {
        return localBus.observeEvents(VipBonusClubLevelChangedEvent::class.java)
    }

    fun clearSessionData(): Completable {
        return Completable.fromAction {
            // With the cache cleared, the next getMainData has to fetch from the socket.
            vipBonusClubMainData = null
        }
    }

    fun processCouponResult(): Completable {
        return Completable.fromAction {
            // The cache stays actual only while the screen is open; otherwise the next getMainData
            // refetches.
            vipBonusClubMainData?.isActual = isScreenOpen
        }
    }

    fun takeBonus(login: String, bonusNumber: Byte): Single<VipBonusClubTakeResponse> {
        return Completable.fromAction {
            val content: String = run {
                // The bonus number is sent as a single byte encoded in Base64.
                val byteArray = ByteArraySerializer().addByte(bonusNumber).toByteArray()
                Base64.encodeToString(byteArray, Base64.DEFAULT)
            }
            socketClient.sendCommandWithData("bc.give", content)
        }.andThen(
            socketClient.rxBus.observeEvents(VipBonusClubTakeResponse::class.java)
        ).firstOrError()
            .doOnSuccess { response ->
                if (response.isSuccess) {
                    // On success the cached fields take the server's values, and the received
                    // total grows by response.sum; for example, 500 plus 100 gives 600. A failed
                    // response changes nothing.
                    vipBonusClubMainData?.level = response.vipLevel
                    vipBonusClubMainData?.dailyBonusType = response.dailyBonusType
                    vipBonusClubMainData?.vipLevelsBonusCount = response.vipLevelsBonusCount

                    val oldSum = vipBonusClubMainData?.vipClubReceivedBonus ?: 0
                    vipBonusClubMainData?.vipClubReceivedBonus = oldSum + response.sum

                    if (!response.isDailyBonus) {
                        // For level bonuses only, the entry whose level equals bonusNumber is
                        // replaced by a copy marked unavailable and dated from the response. Daily
                        // bonuses skip this step.
                        val oldBonus =
                            vipBonusClubMainData?.levelsBonus?.find { it.level == bonusNumber.toInt() }
                        val index = vipBonusClubMainData?.levelsBonus?.indexOf(oldBonus)
                        if (oldBonus != null && index != null && index != -1) {
                            val newBonus = LevelBonus(
                                level = oldBonus.level,
                                sum = oldBonus.sum,
                                date = response.date,
                                isAvailable = false
                            )
                            vipBonusClubMainData?.levelsBonus?.set(index, newBonus)
                            localBus.send(VipBonusClubLevelBonusTaken(vipBonusClubMainData))
                        }
                    }

                    // Applies the same level-up check as processDataFromBalance, using the level
                    // returned by the server.
                    val level = getLevelMap()[login] ?: 0
                    vipBonusClubLevelsResponse?.let { levelsRsp ->
                        if (level < response.vipLevel) {
                            val levelByNumber = levelsRsp.getLevelByNumber(response.vipLevel)
                            localBus.send(VipBonusClubLevelChangedEvent(levelByNumber))
                        }
                    }
                }
            }
    }

    /**
     * Compares against the highest level stored for the login and saves the new level when it is
     * higher, so the popup shows once per rise. For example, stored 3 and vipLevel 4 returns true
     * and saves 4; a repeat call with 4 returns false.
     */
    fun isNeedShowLevelChangedPopup(login: String, vipLevel: Int): Boolean {
        // Level 255 never triggers the popup
        if (vipLevel == 255) return false

        val levelMap = getLevelMap()
        val oldMaxLevel = levelMap[login] ?: 0
        val isNeedToShow = oldMaxLevel < vipLevel
        if (isNeedToShow) {
            levelMap[login] = vipLevel
            saveLevelMap(levelMap)
        }
        return isNeedToShow
    }

    fun isNeedShowVipLevelChangedPopup(
        login: String,
        vipLevel: Int
    ): Single<Pair<Boolean, VipBonusLevel>> {
        return getVipBonusLevels().map(
            VipBonusClubRepositoryIsNeedShowVipLevelChangedPopupClosure(vipLevel, this, login)
        )
    }

    fun getLevelMap(): ArrayMap<String, Int> {
        // A missing or empty pref yields a new empty map; otherwise the JSON is parsed through
        // Gson using a type token.
        val levelMapString = prefs.getString(VIP_LEVEL_MAP_KEY, "") ?: ""
        return if (levelMapString.isNotEmpty()) {
            gson.fromJson(
                levelMapString,
                VipBonusClubRepositoryGetLevelMapInlinedFromJsonClosure().type
            )
        } else {
            ArrayMap()
        }
    }

    fun saveLevelMap(levelMap: ArrayMap<String, Int>) {
        // commit writes synchronously, so a getLevelMap call right after this reads the saved map.
        prefs.edit().putString(VIP_LEVEL_MAP_KEY, gson.toJson(levelMap)).commit()
    }

    fun sendOpenScreen(): Completable {
        // Open and close are both signalled with the site.screen command and differ only in their
        // two payload bytes.
        return Completable.fromAction {
            val content = Base64.encodeToString(
                ByteArraySerializer()
                    .addByte(3)
                    .addByte(1)
                    .toByteArray(), Base64.DEFAULT
            )
            socketClient.sendCommandWithData("site.screen", content)
        }
    }

    fun sendScreenClose(): Completable {
        return Completable.fromAction {
            val content = Base64.encodeToString(
                ByteArraySerializer()
                    .addByte(0)
                    .addByte(0)
                    .toByteArray(), Base64.DEFAULT
            )
            socketClient.sendCommandWithData("site.screen", content)
        }
    }

    fun listeningVipBonusClubLevelBonusTaken(): Observable<VipBonusClubLevelBonusTaken> {
        return localBus.observeEvents(VipBonusClubLevelBonusTaken::class.java)
    }

    fun listeningVipBonusClubDropChanged(): Observable<VipBonusClubDropChanged> {
        return localBus.observeEvents(VipBonusClubDropChanged::class.java)
    }

    fun checkNeedShowOnboarding(): Boolean {
        // Prefs are read only on the first call, and the default true means onboarding shows until
        // it is marked as shown.
        if (needShowOnboarding == null) {
            needShowOnboarding = prefs.getBoolean(NEED_SHOW_ONBOARDING, true)
        }
        return needShowOnboarding ?: prefs.getBoolean(NEED_SHOW_ONBOARDING, true)
    }

    fun setOnboardingIsShown() {
        // The pref is written only when the cached flag is true. If no check ran first, the flag
        // is null, so only memory is updated.
        if (needShowOnboarding == true) {
            prefs.edit().putBoolean(NEED_SHOW_ONBOARDING, false).apply()
        }
        needShowOnboarding = false
    }

    fun checkNeedShowDailyBonusOnboarding(): Boolean {
        if (needShowDailyBonusOnboarding == null) {
            needShowDailyBonusOnboarding = prefs.getBoolean(NEED_SHOW_DAILY_BONUS_ONBOARDING, true)
        }
        return needShowDailyBonusOnboarding
            ?: prefs.getBoolean(NEED_SHOW_DAILY_BONUS_ONBOARDING, true)
    }

    fun setOnboardingDailyBonusIsShown() {
        if (needShowDailyBonusOnboarding == true) {
            prefs.edit().putBoolean(NEED_SHOW_DAILY_BONUS_ONBOARDING, false).apply()
        }
        needShowDailyBonusOnboarding = false
    }

    fun getVipBonusLevels(): Single<VipBonusClubLevelsResponse> {
        // A cached config is returned directly; otherwise it is fetched once and stored on
        // success.
        return vipBonusClubLevelsResponse?.let { response ->
            Single.just(response)
        } ?: run {
            appService.getVipBonusLevels(LOAD_VIP_BONUS_CLUB_LEVELS).doOnSuccess {
                vipBonusClubLevelsResponse = it
            }.doOnError {
                // Falls back to the config bundled in the assets
                val config = context.assets.open("cache/vip_bc_levels.json").bufferedReader()
                    .use { it.readText() }
                // doOnError only runs a side effect, so this subscriber still receives the error;
                // the config parsed from the asset is cached for later calls.
                vipBonusClubLevelsResponse =
                    gson.fromJson(config, VipBonusClubRepositoryGetVipBonusLevelsAcceptInlinedFromJsonClosure2x1().type)
            }
        }
    }

    companion object {
        private const val LOAD_VIP_BONUS_CLUB_LEVELS =
            "https://bookmaker.example/api/static-data/vipclub/config"
        /**
         * These are prefs keys, and renaming them means values stored under the old keys are no
         * longer read.
         */
        private const val NEED_SHOW_ONBOARDING = "VipBonusClubRepository.NEED_SHOW_ONBOARDING"
        private const val VIP_LEVEL_MAP_KEY = "VIP_LEVEL_MAP_KEY"
        private const val NEED_SHOW_DAILY_BONUS_ONBOARDING =
            "VipBonusClubRepository.NEED_SHOW_DAILY_BONUS_ONBOARDING"
    }
}
