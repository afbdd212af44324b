/*
 * Keeps loyalty state: it detects level-ups by comparing each login's stored bonuses and drop with
 * new values, caches pages of loyalty history, and tracks the daily reload bonus with its toast
 * and badge flags. Requests go out as socket commands. Each answer is the first matching event
 * taken from the socket client's RxBus, and that listener is subscribed only after the send
 * Completable finishes. Persistent values live in shared preferences, while the history cache and
 * the in-flight flag live only in memory. Daily bonus checks rely on a 10:05 MSK reset time.
 */
package biz.cylevik.winline.data.loyalty

import android.content.Context
import android.content.SharedPreferences
import androidx.collection.ArrayMap
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.toValuesList
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.parser.reload.bonus.ReloadBonusResponse
import biz.cylevik.winline.data.network.parser.reload.daily_bonus.ReloadDailyBonusResponse
import biz.cylevik.winline.data.network.parser.reload.utils.SignBonusForCurrentDay
import biz.cylevik.winline.data.network.responses.loyalty.LoyaltyHistoryItemResponse
import biz.cylevik.winline.data.network.responses.loyalty.LoyaltyHistoryResponse
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.domain.reload.ReloadDailyBonusEvent
import biz.cylevik.winline.presentation.loyalty_new.NewLoyaltyLevel
import biz.cylevik.winline.presentation.utils.DateTimeController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime

class LoyaltyRepository(
    private val context: Context,
    private val socketClient: WebSocketClient,
    private val gson: Gson
) {

    private val prefs = SharedPreferencesManager.getPreferences(context)
    /**
     * Restored at construction so a pending popup survives a restart; isFirstShowing is not
     * persisted, so it starts false after a restart even when a popup is pending.
     */
    private var needShowLevelUpPopup = prefs.getBoolean(KEY_NEED_SHOW_POPUP_FOR_LOGIN, false)
    private var isFirstShowing = false
    private val rxBus: RxBus<Any> = socketClient.rxBus

    /**
     * Set once a history page returns fewer than 20 items; from then on getHistory serves only the
     * cache until clearHistory resets it.
     */
    private var isAllHistoryLoaded = false
    /**
     * True from sending the daily bonus command until its answer, an error or disposal, so
     * isNeedSendReloadDailyBonusRequest does not trigger a second send meanwhile.
     */
    private var isCommandAlreadySent = false
    private fun setCommandAlreadySent(value: Boolean) {
        Timber.e("ASO :: isCommandAlreadySent -> $value")
        isCommandAlreadySent = value
    }

    //level up check
    fun isLevelUp(login: String, bonuses: Int, drop: Int): Single<Pair<Boolean, Boolean>> = Single.fromCallable {
        // Returns the pair (show popup, first showing); while a popup is still pending it returns
        // at once without storing the new values.
        if (needShowLevelUpPopup) {
            return@fromCallable needShowLevelUpPopup to isFirstShowing
        }
        // Both maps are JSON objects keyed by login; if either is missing, the else branch
        // rewrites both with only this login and no popup.
        val serializedLastBonuses = prefs.getString(KEY_BONUSES_FOR_LOGIN, null)
        val serizalizedLastDrop = prefs.getString(KEY_DROP_FOR_LOGIN, null)
        if (serializedLastBonuses != null && serizalizedLastDrop != null) {
            val lastBonusMap = gson.fromJson<HashMap<String, Int>>(
                serializedLastBonuses,
                object : TypeToken<HashMap<String, Int>>() {}.type
            )
            val lastBonuses: Int? = lastBonusMap[login]
            val lastDropMap = gson.fromJson<HashMap<String, Int>>(
                serizalizedLastDrop,
                object : TypeToken<HashMap<String, Int>>() {}.type
            )
            val lastDrop: Int? = lastDropMap[login]
            // A login absent from the stored maps is treated as 0 bonuses, and a null level from
            // NewLoyaltyLevel.from counts as level 0.
            val lastLevel = NewLoyaltyLevel.from(lastBonuses ?: 0, lastDrop, context.resources)?.lvl ?: 0
            val currentLevel = NewLoyaltyLevel.from(bonuses, drop, context.resources)?.lvl ?: 0

            lastBonusMap[login] = bonuses
            val bonusesJsonString: String = gson.toJson(lastBonusMap)
            lastDropMap[login] = drop
            val dropJsonString: String = gson.toJson(lastDropMap)

            prefs.edit()
                .putString(KEY_BONUSES_FOR_LOGIN, bonusesJsonString)
                .commit()
            prefs.edit()
                .putString(KEY_DROP_FOR_LOGIN, dropJsonString)
                .commit()

            // Example: stored level 2 and new level 3 gives true; new level 6 gives false because
            // only levels up to 5 qualify; a login not yet in the map gives false.
            needShowLevelUpPopup = when {
                lastBonuses == null -> false
                (currentLevel > lastLevel) && (currentLevel <= 5) -> true
                else -> false
            }
            // Going from a stored 0 bonuses to any nonzero count forces the popup and marks it as
            // the first showing, even without a level change.
            if (lastBonuses == 0 && bonuses != 0) {
                needShowLevelUpPopup = true
                isFirstShowing = true
            }
        } else {
            val bonusesJsonString: String = gson.toJson(mapOf(login to bonuses))
            prefs.edit()
                .putString(KEY_BONUSES_FOR_LOGIN, bonusesJsonString)
                .commit()

            val dropJsonString: String = gson.toJson(mapOf(login to drop))
            prefs.edit()
                .putString(KEY_DROP_FOR_LOGIN, dropJsonString)
                .commit()

            needShowLevelUpPopup = false
        }
        // The pending flag is persisted in every branch so the early return above also applies
        // after a restart.
        prefs.edit().putBoolean(KEY_NEED_SHOW_POPUP_FOR_LOGIN, needShowLevelUpPopup).commit()

        return@fromCallable needShowLevelUpPopup to isFirstShowing
    }

    /**
     * Call after the popup was shown; clearing both flags lets the next isLevelUp call compare
     * values again.
     */
    fun isLevelUpPopupIsShowed(): Completable = Completable.fromAction {
        prefs.edit()
            .putBoolean(KEY_NEED_SHOW_POPUP_FOR_LOGIN, false)
            .apply()
        needShowLevelUpPopup = false
        isFirstShowing = false
    }

    //history
    private val history = ArrayMap<Int, List<LoyaltyHistoryItemResponse>>()

    /**
     * Pages are cached by index. Once all history is loaded, page 0 returns every cached page
     * flattened in ArrayMap key order and higher pages return empty lists, which ends paging.
     */
    fun getHistory(page: Int): Single<List<LoyaltyHistoryItemResponse>> {
        if (page == 0 && isAllHistoryLoaded) {
            return Single.just(history.toValuesList().flatten())
        } else if (page > 0 && isAllHistoryLoaded) {
            return Single.just(listOf())
        }

        val cache = history[page]
        if (cache != null) {
            return Single.just(cache)
        }

        // The command carries no page number; the first LoyaltyHistoryResponse seen on the bus is
        // stored under the requested page.
        return sendHistoryRequest()
            .andThen(rxBus.observeEvents(LoyaltyHistoryResponse::class.java))
            .firstOrError()
            .map { result ->
                history[page] = result.items
                // A page shorter than 20 items is taken as the last one.
                if (result.items.size < 20) {
                    isAllHistoryLoaded = true
                }
                result.items
            }
    }

    private fun sendHistoryRequest(): Completable = Completable.fromAction {
        socketClient.sendOnlyCommand("site.loyal")
    }

    /**
     * Resets the cache and the end flag so the next getHistory call goes back to the socket.
     */
    fun clearHistory(): Completable = Completable.fromAction {
        history.clear()
        isAllHistoryLoaded = false
    }

    //Reload Bonus
    fun getReloadBonus(): Single<Optional<ReloadBonusResponse>> =
        sendReloadBonusRequest()
            .andThen(rxBus.observeEvents(ReloadBonusResponse::class.java))
            .firstOrError()
            .map { reloadBonus ->
                val signDailyBonus = reloadBonus.signBonusForCurrentDay ?: SignBonusForCurrentDay.UNAVAILABLE
                // Missing fields become UNAVAILABLE and 0 before they are merged into the saved
                // daily bonus data.
                val dateNext = reloadBonus.dateNext ?: 0
                val bonusSum = reloadBonus.bonusSum ?: 0
                // Changes nothing when no daily bonus response has been saved yet.
                updateDailyBonusData(signDailyBonus = signDailyBonus, dateNext = dateNext, bonusSum = bonusSum)
                Optional(reloadBonus)
            }

    private fun sendReloadBonusRequest(): Completable = Completable.fromCallable {
        socketClient.sendOnlyCommand("loyal.rl.give")
    }

    //ReloadDailyBonusRequest
    fun getReloadDailyBonus(isFromBonusClub: Boolean): Completable =
        sendReloadDailyBonusRequest()
            .andThen(rxBus.observeEvents(ReloadDailyBonusResponse::class.java))
            .firstOrError()
            .flatMapCompletable {
                Timber.e("ASO :: ${Gson().toJson(it)}")
                // Saving first recomputes the toast and badge flags from the fresh availability
                // before listeners react to the event.
                saveDailyBonusData(it)
                setCommandAlreadySent(false)
                // The event is sent only if the bonus club reload is active and either the bonus
                // is available or the call came from the bonus club.
                if (AppRepository.isReloadBonusClubActive() && (it.isReloadDailyBonusAvailable() || isFromBonusClub)) {
                    rxBus.send(ReloadDailyBonusEvent())
                }
                Completable.complete()
            }
            .onErrorResumeNext {
                Timber.e("ASO :: $it")
                setCommandAlreadySent(false)
                Completable.complete()
            }
            .doOnDispose { setCommandAlreadySent(false) }

    private fun sendReloadDailyBonusRequest(): Completable = Completable.fromCallable {
        // Set before sending so a check made during the round trip returns false.
        setCommandAlreadySent(true)
        socketClient.sendOnlyCommand("loyal.rl.info")
    }

    /**
     * Returns false while a request is in flight, and true when nothing is saved or the saved
     * response has no timeMsk; otherwise it compares now with the next reset time.
     */
    fun isNeedSendReloadDailyBonusRequest() =
        if (isCommandAlreadySent) {
            false
        } else {
            loadDailyBonusData()?.let { reloadDaily ->
                val currentDateTime = DateTimeController.currentMskDateTimeStamp()
                // the next request is allowed from 10:05 MSK of the day after the last one (or the same day if it was earlier)
                val lastDateTime = reloadDaily.timeMsk?.let {
                    val parsed = DateTimeController.parseLocalWithMsk(it)
                    // Example: a timeMsk of 09:30 gives 10:05 the same day, and 14:00 gives 10:05
                    // the next day; the result is turned into a timestamp comparable with
                    // currentMskDateTimeStamp.
                    val isBeforeResetTime = (parsed.hour * 60 + parsed.minute) < (10 * 60 + 5)
                    return@let if (isBeforeResetTime) {
                        parsed.withHour(10).withMinute(5).withSecond(0).withNano(0)
                    } else {
                        parsed.plusDays(1L).withHour(10).withMinute(5).withSecond(0).withNano(0)
                    }
                }?.let(DateTimeController::parseLocalWithMskTimestamp)

                if (lastDateTime != null) {
                    currentDateTime >= lastDateTime
                } else {
                    true
                }
            } ?: true
        }

    /**
     * Unavailable bonus marks both types as shown, as does a type that cannot be shown today;
     * every true state also refreshes that type's last-shown date to now.
     */
    private fun saveDailyBonusData(reloadDailyBonus: ReloadDailyBonusResponse) {
        val canShowToast = canShowNotificationToday(NotificationType.TOAST)
        val canShowBadge = canShowNotificationToday(NotificationType.BADGE)
        val toastShownState = !canShowToast || !reloadDailyBonus.isReloadDailyBonusAvailable()
        val badgeShownState = !canShowBadge || !reloadDailyBonus.isReloadDailyBonusAvailable()
        saveDailyBonusNotificationShowState(toastShownState, NotificationType.TOAST)
        saveDailyBonusNotificationShowState(badgeShownState, NotificationType.BADGE)
        prefs.edit()
            .putString(KEY_RELOAD_DAILY_BONUS, gson.toJson(reloadDailyBonus))
            .commit()
    }

    /**
     * Merges fields from the reload bonus answer into the saved daily response and saves it again,
     * which also recomputes the notification flags.
     */
    private fun updateDailyBonusData(signDailyBonus: SignBonusForCurrentDay, dateNext: Int, bonusSum: Int) {
        val savedResponse = prefs.getString(KEY_RELOAD_DAILY_BONUS, "") ?: ""
        if (savedResponse.isNotEmpty()) {
            val reloadDailyBonus = gson.fromJson(savedResponse, ReloadDailyBonusResponse::class.java)
            if (reloadDailyBonus != null) {
                reloadDailyBonus.signDailyBonus = signDailyBonus
                reloadDailyBonus.dateNext = dateNext
                reloadDailyBonus.bonusSum = bonusSum
                saveDailyBonusData(reloadDailyBonus)
            }
        }
    }

    /**
     * Returns the stored last-shown time for the type, or null when none is stored.
     */
    private fun getLastDateDalyBonusShownDate(notificationType: NotificationType): LocalDateTime? {
        val lastDateDailyShownString: String? = prefs.getString(notificationType.lastDateKey, "")
        return if (!lastDateDailyShownString.isNullOrBlank()) {
            LocalDateTime.parse(lastDateDailyShownString)
        } else null
    }

    /**
     * True when the type was never shown; otherwise only on a later MSK calendar day and from
     * 10:05 on. Example: shown yesterday, now 09:00 gives false, now 10:05 gives true.
     */
    fun canShowNotificationToday(notificationType: NotificationType): Boolean {
        val lastDateDailyShownString: String? = prefs.getString(notificationType.lastDateKey, "")
        val lastDateDailyShown: LocalDateTime? = if (!lastDateDailyShownString.isNullOrBlank()) {
            LocalDateTime.parse(lastDateDailyShownString)
        } else null
        return lastDateDailyShown == null || (DateTimeController.currentMskDateTime().toLocalDate()
            .isAfter(lastDateDailyShown.toLocalDate()) && canSendRequest())
    }

    fun loadDailyBonusData(): ReloadDailyBonusResponse? {
        val savedResponse = prefs.getString(KEY_RELOAD_DAILY_BONUS, "") ?: ""
        return if (savedResponse.isNotEmpty()) {
            gson.fromJson(savedResponse, ReloadDailyBonusResponse::class.java)
        } else {
            null
        }
    }

    /**
     * Uses apply(), so the removal is written asynchronously; the flags stay stored, but
     * isReloadDailyBonusNotificationShown reports false once no data is saved.
     */
    fun clearDailyBonusData(): Completable = Completable.fromAction {
        prefs.edit()
            .remove(KEY_RELOAD_DAILY_BONUS)
            .apply()
    }

    /**
     * Stamps the current MSK time only when marking as shown; marking as not shown keeps the old
     * date.
     */
    fun saveDailyBonusNotificationShowState(wasShown: Boolean, notificationType: NotificationType) {
        prefs.edit()
            .putBoolean(notificationType.shownKey, wasShown)
            .commit()
        if (wasShown) {
            val currentDateTime = DateTimeController.currentMskDateTime()
            prefs.edit().putString(notificationType.lastDateKey, currentDateTime.toString()).commit()
        }
    }

    /**
     * Without saved daily data the stored flag is ignored and false is returned.
     */
    fun isReloadDailyBonusNotificationShown(notificationType: NotificationType): Boolean {
        val shown = prefs.getBoolean(notificationType.shownKey, false)
        return if (loadDailyBonusData() != null) {
            shown
        } else {
            false
        }
    }

    fun isReloadDailyBonusAvailable(): Boolean {
        return loadDailyBonusData()?.isReloadDailyBonusAvailable() ?: false
    }

    fun listeningReloadDailyBonus(): Observable<ReloadDailyBonusEvent> {
        return rxBus.observeEvents(ReloadDailyBonusEvent::class.java)
    }

    /**
     * True from 10:05 MSK to the end of the day. Example: 10:04 gives false, while 10:05 and 11:00
     * give true.
     */
    private fun canSendRequest(): Boolean {
        val currentDateTime = DateTimeController.currentMskDateTime()
        val currentHour = currentDateTime.hour
        val currentMinute = currentDateTime.minute
        return ((currentHour > 10) || (currentHour == 10 && currentMinute >= 5))
    }

    /**
     * Shared preference keys; the shown and last-date keys are public so NotificationType can
     * reference them.
     */
    companion object {
        private const val KEY_NEED_SHOW_POPUP_FOR_LOGIN = "loyalty.needShowLevelUpPopup_for_login"
        private const val KEY_BONUSES_FOR_LOGIN = "loyalty.bonuses_for_login"
        private const val KEY_DROP_FOR_LOGIN = "loyalty.drop_for_login"
        private const val KEY_RELOAD_DAILY_BONUS = "LOYAL.RL.INFO"
        const val KEY_RELOAD_DAILY_BONUS_TOAST_SHOWN_LAST_DATE = "LOYAL.RL.INFO.TOAST.SHOWN.LAST.DATE"
        const val KEY_RELOAD_DAILY_BONUS_NOTIFICATION_SHOWN_LAST_DATE = "LOYAL.RL.INFO.NOTIFICATION.SHOWN.LAST.DATE"
        //toastShown
        const val KEY_RELOAD_DAILY_BONUS_TOAST_SHOWN = "LOYAL.RL.INFO.TOAST.SHOWN"
        const val KEY_RELOAD_DAILY_BONUS_PROFILE_BADGE_SHOWN = "LOYAL.RL.INFO.PROFILE.BADGE.SHOWN"
    }

}
