/*
 * Builds a UserStat from gesture and business JSON saved in SharedPreferences plus current device
 * details, and publishes it on a private RxBus that callers read through listeningUserStats.
 * restoreStatsFromPrefs starts a three-minute cycle on the main-thread Handler, each run
 * reschedules itself and then sends, and stop cancels it.
 */
package biz.cylevik.winline.data.user_statistics

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import biz.cylevik.base.extension.isVpnEnabled
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.utils.DeviceUtils
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observable

class UserStatisticsHelper(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val gson: Gson
) {
    private val dataBus: RxBus<UserStat> = RxBus()
    private val handler = Handler(Looper.getMainLooper())
    private val runnable: Runnable

    /**
     * Reposting before sending measures each interval from the start of the previous run.
     */
    init {
        runnable = Runnable {
            setRunnable()
            sendStatistics()
        }
    }

    /**
     * Sends at once only if restoreStatistics returns true. Call it once per stop, because each
     * call posts another self-repeating runnable.
     */
    fun restoreStatsFromPrefs() {
        if (GestureBusinessStatisticsHelper.restoreStatistics()) {
            sendStatistics()
        }
        setRunnable()
    }

    fun listeningUserStats(): Observable<UserStat> {
        return dataBus.observeEvents(UserStat::class.java)
    }

    /**
     * An absent key or an empty string yields an empty mock. Any other text goes straight to Gson,
     * so malformed JSON throws.
     */
    private fun getUserGestures(): UserGesturesStat {
        val userGesturesJson = prefs.getString("USER_GESTURES", "") ?: ""

        return if (userGesturesJson.isEmpty()) {
            UserGesturesStat.getMock()
        } else {
            val tokenType =
                object : TypeToken<UserGesturesStat>() {}.type
            gson.fromJson(userGesturesJson, tokenType)
        }
    }

    /**
     * Uses the same fallback as getUserGestures, but reads the USER_BUSINESS key.
     */
    private fun getUserBusiness(): UserBusinessStat {
        val userBusinessJson = prefs.getString("USER_BUSINESS", "") ?: ""

        return if (userBusinessJson.isEmpty()) {
            UserBusinessStat.getMock()
        } else {
            val tokenType =
                object : TypeToken<UserBusinessStat>() {}.type
            gson.fromJson(userBusinessJson, tokenType)
        }
    }

    private fun getUserDeviceState(): UserDeviceStat {
        // The IP comes from MetricHelper.ip when it is non-null and non-empty, and from
        // DeviceUtils.getIPAddress(true) otherwise.
        return UserDeviceStat(
            DeviceUtils.appVersion(),
            DeviceUtils.deviceName(),
            PUSH_ANDROID_TYPE,
            context.isVpnEnabled(),
            Build.MODEL,
            MetricHelper.ip?.let { if (it.isNotEmpty()) it else DeviceUtils.getIPAddress(true) }
                ?: DeviceUtils.getIPAddress(true)
        )
    }

    fun sendStatistics() {
        val userBusinessState = getUserBusiness()
        val userDeviceState = getUserDeviceState()
        val userGesturesState = getUserGestures()

        // Missing counts read as 0. With drag 10 and swipe 4, drag becomes 6. With drag 3 and
        // swipe 5, or equal counts, drag stays unchanged. Only this freshly parsed map is changed,
        // and prefs are not written.
        val stateOfDrag = userGesturesState.map[UserGesturesStat.DRAG] ?: 0
        val stateOfSwipe = userGesturesState.map[UserGesturesStat.SWIPE] ?: 0

        val helper = stateOfDrag - stateOfSwipe

        if (helper > 0) {
            userGesturesState.map[UserGesturesStat.DRAG] = helper
        }

        val stats = UserStat(userBusinessState, userDeviceState, userGesturesState)
        dataBus.send(stats)
    }

    /**
     * Removes every pending post of the runnable. The bus is not cleared, so restoreStatsFromPrefs
     * can start the cycle again.
     */
    fun stop() {
        GestureBusinessStatisticsHelper.destroy()
        handler.removeCallbacks(runnable)
    }

    private fun setRunnable() {
        handler.postDelayed(
            runnable,
            SEND_DELAY
        )
    }

    companion object {
        /**
         * The delay is in milliseconds, for use by postDelayed.
         */
        private const val SEND_DELAY = 180000L // 3 min

        private const val PUSH_ANDROID_TYPE = 0
    }
}
