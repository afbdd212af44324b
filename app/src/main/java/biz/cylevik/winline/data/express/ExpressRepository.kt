/*
 * Caches express-bonus settings pushed over the socket and decides when coupon banners should be
 * shown, keeping the view state in SharedPreferences. The getters reflect server data only after
 * listeningExpressBonusResponse is subscribed and has mapped a response; until then they return
 * the defaults. Each banner check records the current time whenever it answers true, so a repeat
 * call inside the window answers false. Logged-in state is stored as Gson-encoded maps keyed by
 * login, and guest state as single keys.
 */
package biz.cylevik.winline.data.express

import android.content.SharedPreferences
import androidx.collection.ArrayMap
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.coupon.ExpressBonusResponse
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.ExpressBonusLevel
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.models.ExpressOfDayData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.abs

class ExpressRepository(private val socketClient: WebSocketClient,
                        private val prefs: SharedPreferences,
                        private val gson: Gson) {
    private var isExpressBonusEnabled = false
    private var expressBonusMinKoef = 1.3
    /**
     * Holds server-built levels only when exactly seven were produced; otherwise it stays empty
     * and the defaults are served.
     */
    private val levels = ArrayList<ExpressBonusLevel>()
    private var expressOfDayData: ExpressOfDayData? = null

    fun listeningExpressBonusResponse(): Observable<Boolean> = socketClient
        .run {
            rxBus.observeEvents(ExpressBonusResponse::class.java)
                .map {
                    levels.clear()
                    it.isExpressBonusEnabled.let { isEnabled -> isExpressBonusEnabled = isEnabled}
                    it.minKoef.let { minKoef -> expressBonusMinKoef = minKoef}
                    // Drops only consecutive repeats, so percents [3,3,5,5,5,7] give [3,5,7].
                    val uniqueLevels = mutableListOf<Int>()
                    it.percents.forEach { percent ->
                        if (uniqueLevels.isEmpty() || uniqueLevels.last() != percent) uniqueLevels.add(percent)
                    }
                    // each level spans the 1-based positions in percents that share its percent
                    val levelsRange = uniqueLevels.withIndex().map { (index, percent) ->
                        val min = it.percents.indexOf(percent) + 1
                        // In that example, percent 5 has first index 2 and last index 4, giving
                        // the range 3..5.
                        val max = it.percents.lastIndexOf(percent) + 1
                        ExpressBonusLevel(index, min..max, percent, ExpressBonusLevel.getTachometerPercentForLevel(index))
                    }
                    levels.addAll(levelsRange)
                    // Any count other than seven discards the parsed levels, so
                    // getExpressBonusLevels falls back to ExpressBonusLevel.levels.
                    if (levels.size != 7) levels.clear()
                    expressOfDayData = it.expressOfDayData
                    // Every mapped response emits true; the value only signals that the cached
                    // fields were replaced.
                    true
                }
        }

    fun isExpressBonusEnabled(): Single<Boolean> = Single.just(isExpressBonusEnabled)

    fun getExpressBonusMinKoef(): Single<Double> = Single.just(expressBonusMinKoef)

    fun getExpressBonusLevels(): Single<List<ExpressBonusLevel>> = if (levels.isEmpty()) Single.just(ExpressBonusLevel.levels) else Single.just(levels)

    /**
     * Returns false once setExpressBannerIsShown(login) has recorded that login. Otherwise it
     * returns true on the first check, or when the stored time is at least 24 hours away, and then
     * stores the current time for that login.
     */
    fun isNeedShowExpressBanner(login: String) = Single.fromCallable  {
        prefs.getString(INSTRUCTION_OR_BET_KEY, null)?.let {
            val viewedMap = gson.fromJson<Map<String, Boolean>>(it, object : TypeToken<Map<String, Boolean>>() {}.type)
            if (viewedMap[login] == true) return@fromCallable false
        }

        val currentDate = LocalDateTime.now()
        val map = prefs.getString(DATE_AUTH_USER_KEY, null)?.let {
            gson.fromJson<ArrayMap<String, String>>(it, object : TypeToken<ArrayMap<String, String>>() {}.type)
        } ?: ArrayMap()

        val isNeed = map[login]?.let {
            val savedTime = LocalDateTime.parse(it)
            isHoursBetweenDates(currentDate, savedTime, 24)
        } ?: true

        if (isNeed) {
            map[login] = currentDate.toString()
            // commit writes synchronously, so the new timestamp is in place before true is
            // emitted.
            prefs.edit().putString(DATE_AUTH_USER_KEY, gson.toJson(map)).commit()
            return@fromCallable true
        } else {
            return@fromCallable isNeed
        }
    }

    fun setExpressBannerIsShown(login: String) = Completable.fromAction {
        val map = prefs.getString(INSTRUCTION_OR_BET_KEY, null)?.let {
            gson.fromJson<ArrayMap<String, Boolean>>(it, object : TypeToken<ArrayMap<String, Boolean>>() {}.type)
        } ?: ArrayMap()
        map[login] = true
        prefs.edit().putString(INSTRUCTION_OR_BET_KEY, gson.toJson(map)).commit()
    }

    /**
     * This is the guest variant: one flag and one timestamp key shared by every unauthenticated
     * session, with the same 24-hour rule.
     */
    fun isNeedShowExpressBanner() = Single.fromCallable  {
        if (prefs.getBoolean(INSTRUCTION_NOT_AUTH_USER_KEY, false)) return@fromCallable false
        val currentDate = LocalDateTime.now()
        val isNeed = prefs.getString(DATE_NOT_AUTH_USER_KEY, null)?.let {
            val savedTime = LocalDateTime.parse(it)
            isHoursBetweenDates(currentDate, savedTime, 24)
        } ?: true

        if (isNeed) prefs.edit().putString(DATE_NOT_AUTH_USER_KEY, currentDate.toString()).commit()
        isNeed
    }

    fun setExpressBannerIsShown() = Completable.fromAction {
        prefs.edit().putBoolean(INSTRUCTION_NOT_AUTH_USER_KEY, true).commit()
    }

    /**
     * True only while no date has ever been stored; the stored value is never read back, so every
     * later call returns false.
     */
    fun isNeedShowOrdinarBanner() = Single.fromCallable {
        val currentDate = LocalDateTime.now()
        val isNeed = prefs.getString(ORDINAR_DATE_KEY, null) == null
        if (isNeed) prefs.edit().putString(ORDINAR_DATE_KEY, currentDate.toString()).commit()
        isNeed
    }

    /**
     * HOURS.between counts whole hours only, so a gap of 23h59m counts as 23 and gives false. abs
     * makes the order of the two arguments irrelevant.
     */
    private fun isHoursBetweenDates(start: LocalDateTime, end: LocalDateTime, hours: Int) =
        abs(ChronoUnit.HOURS.between(start, end)) >= hours

    /**
     * Requires a response to have been mapped first; otherwise the Single fails with a
     * NullPointerException.
     */
    fun getExpressOfDayData() = Single.fromCallable { expressOfDayData!! }

    fun saveSuccessBetSum(sum: Int) = Completable.fromAction { prefs.edit().putInt(SUCCESS_BET_SUM_KEY, sum).commit() }

    /**
     * Yields 0 when saveSuccessBetSum has never been called.
     */
    fun getLastSuccessSum() = Single.fromCallable { prefs.getInt(SUCCESS_BET_SUM_KEY, 0) }

    companion object {
        private const val ORDINAR_DATE_KEY = "ORDINAR_DATE_KEY"
        private const val DATE_AUTH_USER_KEY = "DATE_AUTH_USER_KEY"
        private const val INSTRUCTION_OR_BET_KEY = "INSTRUCTION_OR_BET_KEY"
        private const val DATE_NOT_AUTH_USER_KEY = "DATE_NOT_AUTH_USER_KEY"
        private const val INSTRUCTION_NOT_AUTH_USER_KEY = "INSTRUCTION_NOT_AUTH_USER_KEY"
        private const val SUCCESS_BET_SUM_KEY = "SUCCESS_BET_SUM_KEY"
    }
}
