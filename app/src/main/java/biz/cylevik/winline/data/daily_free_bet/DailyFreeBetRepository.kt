/*
 * Keeps the daily free bet promotion in memory, stores the daily task state and several flags in
 * SharedPreferences, and wraps each service call with logging. The promotion is cached only when
 * loadDailyFreeBetPromotion succeeds. isNeedShowGameNotification compares a new state with the
 * stored one and reads the current day from the cached promotion, so it needs a loaded promotion
 * and must run before saveDailyFreeBetStateCache overwrites the stored state. The BehaviorSubject
 * passes availability flags to subscribers, and setScreenIsVisited sends false on it. clear()
 * resets only the in-memory fields.
 */
package biz.cylevik.winline.data.daily_free_bet

import android.content.SharedPreferences
import biz.cylevik.base.Optional
import biz.cylevik.winline.presentation.utils.LogsUtils
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.time.LocalDateTime

class DailyFreeBetRepository(
    private val sharedPreferences: SharedPreferences,
    private val service: DailyFreeBetService,
    private val gson: Gson,
) {

    companion object {
        private const val PREFS_DAILY_FREEBET_ONBOARDING = "PREFS_DAILY_FREEBET_ONBOARDING"
    }

    /**
     * Has three states: null means never read, or reset by clear(); an empty Optional means it was
     * read before any successful load; a filled Optional holds the last loaded promotion.
     */
    private var dailyFreeBetPromotion: Optional<DailyFreeBetPromotion>? = null
    /**
     * Public counter that nothing here increments; clear() resets it to 0.
     */
    var dailyFreeBetStateRequestCount = 0
    /**
     * Held only in memory, so it is lost on clear() or when the process restarts.
     */
    private var dailyFreeBetStateForceRequestDate: LocalDateTime? = null

    // urls
    private val baseUrl = "https://gateway.example/auth/answ/frontapp"
    private val settingsUrl = "https://static.config.example/config.json"
    private val dailyFreeBetStateMethod = "/DailyTask/State"
    private val dailyFreeBetOpenLootBoxMethod = "/DailyTask/OpenLootbox"

    // shared prefs keys
    private val dailyFreeBetStateKey = "dailyFreeBetStateKey"
    private val dailyFreeBetStateLastBalanceVersionKey =
        "dailyFreeBetStateLastBalanceVersionKey"
    private val dailyFreeBetStateLastGameDayStartDateKey =
        "dailyFreeBetStateLastGameDayStartDateKey"
    private val wasRewardTakenKey = "wasRewardTakenKey"

    private val dailyFreeBetScreenVisitedDate: String = "dailyFreeBetScreenVisitedDate"
    /**
     * A BehaviorSubject replays the latest value to each new subscriber; a subscriber that arrives
     * before any value has been sent gets nothing until the next one.
     */
    private val isGameAvailableNotificationDataBus: BehaviorSubject<Boolean> =
        BehaviorSubject.create()

    //region daily free bet PROMOTION
    fun getDailyFreeBetPromotionCache(): Single<Optional<DailyFreeBetPromotion>> =
        Single.fromCallable {
            // Swaps null for an empty Optional so callers never receive null; this does not
            // trigger a load.
            if (dailyFreeBetPromotion == null) {
                dailyFreeBetPromotion = Optional(null)
            }
            dailyFreeBetPromotion!!
        }

    /**
     * The caller supplies the full URL; baseUrl is not used here.
     */
    fun loadDailyFreeBetPromotion(url: String): Single<DailyFreeBetPromotion> =
        service.loadDailyFreeBetPromotion(url)
            .doOnSuccess {
                // Only a successful load replaces the cache, so a failed load leaves the previous
                // promotion in place.
                dailyFreeBetPromotion = Optional(it)
                LogsUtils.logDailyFreeBet(
                    request = url,
                    params = "",
                    response = it.toString()
                )
            }

    //endregion

    // region state

    fun saveDailyFreeBetStateCache(dailyFreeBetState: DailyFreeBetState) {
        // commit() writes synchronously; its boolean result is ignored.
        sharedPreferences.edit()
            .putString(
                dailyFreeBetStateKey,
                gson.toJson(dailyFreeBetState)
            )
            .commit()
    }

    // cache
    fun getDailyFreeBetStateCache(): Optional<DailyFreeBetState> =
        getDailyFreeBetStateCacheInternal()

    private fun getDailyFreeBetStateCacheInternal(): Optional<DailyFreeBetState> {
        // A missing key and a stored empty string both mean no cached state.
        val json: String = sharedPreferences.getString(dailyFreeBetStateKey, "") ?: ""

        if (json.isEmpty()) {
            return Optional(null)
        }

        // Malformed JSON makes Gson throw, and the exception reaches the caller.
        return Optional(
            gson.fromJson(json, DailyFreeBetState::class.java)
        )
    }

    // load
    fun loadDailyFreeBetStateProxy(
        token: String,
        promoId: Int
    ): Single<DailyFreeBetState> {
        val url = "$baseUrl$dailyFreeBetStateMethod"
        return service.loadDailyFreeBetStateProxy(
            url = url,
            token = token,
            promoId = promoId
        )
            .doOnSuccess {
                // The token is masked in the log line.
                LogsUtils.logDailyFreeBet(
                    request = url,
                    params = "token - ***",
                    response = it.toString()
                )
            }
    }

    // RewardRequest
    fun takeReward(token: String, userRewardId: Int): Single<DailyFreeBetRewardResponse> =
        service.takeReward(
            url = "$baseUrl$dailyFreeBetOpenLootBoxMethod",
            token = token,
            userRewardId = userRewardId
        )
            .doOnSuccess {
                // Runs for every successful HTTP response, even one whose body has error set or
                // isCorrect false.
                setWasRewardTaken(true)
                LogsUtils.logDailyFreeBet(
                    request = "$baseUrl$dailyFreeBetOpenLootBoxMethod",
                    params = "token - ***, userRewardId - $userRewardId",
                    response = it.toString()
                )
            }


    //endregion

    //onboarding
    fun checkNeedShowDailyFreeBetOnboarding() =
        Single.fromCallable {
            // Defaults to true, so onboarding keeps showing until
            // setDailyFreeBetOnboardingWasShown stores false.
            sharedPreferences.getBoolean(
                PREFS_DAILY_FREEBET_ONBOARDING,
                true
            )
        }

    fun setDailyFreeBetOnboardingWasShown() {
        // Uses apply(), which writes asynchronously, unlike the commit() calls elsewhere.
        sharedPreferences.edit().putBoolean(PREFS_DAILY_FREEBET_ONBOARDING, false).apply()
    }

    //clear
    fun clear() = Completable.fromAction {
        // Persisted state, flags and the visited date are left as they are.
        dailyFreeBetPromotion = null

        dailyFreeBetStateRequestCount = 0
        dailyFreeBetStateForceRequestDate = null
    }

    fun isNeedShowGameNotification(newDailyFreeBetState: DailyFreeBetState?) =
        Single.fromCallable {

            // Returns false while there is no loaded promotion or it has no current day.
            val promotion = dailyFreeBetPromotion?.data
            val currentDay = promotion?.currentDay
                ?: return@fromCallable false

            // With nothing cached yet, the answer depends only on whether the new state is ready
            // to play.
            val currentStateCache = getDailyFreeBetStateCacheInternal().data
                ?: return@fromCallable newDailyFreeBetState?.isReadyToGame() ?: false

            // When the state moves from not ready to ready, the visited date is cleared so the new
            // game counts as unseen.
            if (newDailyFreeBetState?.isReadyToGame() == true
                && !currentStateCache.isReadyToGame()
            ) {
                sharedPreferences
                    .edit()
                    .remove(dailyFreeBetScreenVisitedDate)
                    .commit()

                return@fromCallable true
            }

            // Only a cached ready state can keep the notification on; any other state returns
            // false.
            if (currentStateCache.isReadyToGame()) {
                val screenVisitedDate: String = sharedPreferences.getString(
                    dailyFreeBetScreenVisitedDate, ""
                ) ?: ""
                if (screenVisitedDate.isEmpty()) {
                    return@fromCallable true
                } else {
                    // Parses the ISO text written by setScreenIsVisited. The bounds are strict: if
                    // the day runs from 10:00 to 10:00 the next day, a visit at 09:00 or exactly
                    // at 10:00 counts as outside the day and gives true.
                    val date = LocalDateTime.parse(screenVisitedDate)
                    return@fromCallable !(date.isAfter(currentDay.startDate)
                            && date.isBefore(currentDay.endDate))
                }
            } else {
                return@fromCallable false
            }
        }


    fun setScreenIsVisited() = Completable.fromAction {
        // A local time with no zone; toString() yields ISO text that LocalDateTime.parse reads
        // back.
        val currentDate = LocalDateTime.now()
        sharedPreferences.edit()
            .putString(dailyFreeBetScreenVisitedDate, currentDate.toString())
            .commit()
        // Tells subscribers the game no longer needs a notification.
        sendDailyFreeBetAvailableNotification(false)
    }

    fun sendDailyFreeBetAvailableNotification(isAvailable: Boolean) {
        isGameAvailableNotificationDataBus.onNext(isAvailable)
    }

    fun listeningDailyFreeBetAvailable(): Observable<Boolean> {
        return isGameAvailableNotificationDataBus
    }

    fun saveDailyFreeBetStateForceRequestDate(date: LocalDateTime?) {
        dailyFreeBetStateForceRequestDate = date
    }

    fun getDailyFreeBetStateForceRequestDate(): LocalDateTime? {
        return dailyFreeBetStateForceRequestDate
    }

    fun saveDailyFreeBetStateLastBalanceVersion(version: Int) {
        sharedPreferences.edit()
            .putInt(dailyFreeBetStateLastBalanceVersionKey, version)
            .commit()
    }

    /**
     * Returns -1 when no version has been saved.
     */
    fun getDailyFreeBetStateLastBalanceVersion() =
        sharedPreferences.getInt(dailyFreeBetStateLastBalanceVersionKey, -1)

    fun getWasRewardTaken(): Boolean =
        sharedPreferences.getBoolean(wasRewardTakenKey, false)

    fun setWasRewardTaken(value: Boolean) {
        sharedPreferences.edit().putBoolean(wasRewardTakenKey, value).commit()
    }

    fun saveGameDayStartDate(startDate: String) {
        // Stored as raw text with no parsing or validation.
        sharedPreferences.edit()
            .putString(dailyFreeBetStateLastGameDayStartDateKey, startDate)
            .commit()
    }

    fun getGameDayStartDate() =
        sharedPreferences.getString(dailyFreeBetStateLastGameDayStartDateKey, "") ?: ""
}
