/*
 * Exposes in-app debug logs and analytics event records as RxJava Singles, and keeps a few debug
 * toggles and a story id in SharedPreferences. The logs themselves are gathered by static utility
 * objects. The log getters only wrap those lists, except the request/response logs, which are
 * reshaped into pairs. The preference methods share four keys from the companion object, and each
 * is read with a default of false or an empty string.
 */
package biz.cylevik.winline.data.logs

import android.content.SharedPreferences

import androidx.core.content.edit

import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.FirebaseAnalyticsEvent
import biz.cylevik.winline.presentation.utils.analytics.MyTrackerEvent

import io.reactivex.rxjava3.core.Single

class LogsRepository(private val prefs: SharedPreferences) {

    /**
     * Single.just takes the list when this getter is read, not on subscribe, so a held Single
     * keeps that snapshot; read the property again to get fresh logs.
     */
    val firebaseAnalyticsLogs: Single<List<FirebaseAnalyticsEvent>>
        get() = Single.just(AnalyticsUtils.getFirebaseAnalyticsLogs())

    val myTrackerLogs: Single<List<MyTrackerEvent>>
        get() = Single.just(AnalyticsUtils.getMyTrackerLogs())

    val logs: Single<List<LogItem>>
        get() = Single.just(LogsUtils.getLogs())

    val deleteEvents: Single<List<String>>
        get() = Single.just(LogsUtils.getDeleteEvents())

    fun getSendCommands(): Single<List<String>> {
        return Single.just(LogsUtils.getLogSendCommands())
    }

    fun getSocketsCommands(): Single<List<String>> {
        return Single.just(LogsUtils.getSocketAction())
    }

    fun getStepLogs(): Single<List<String>> {
        return Single.just(LogsUtils.getLogStep())
    }

    fun getIsNeedToShowTimer() = prefs.getBoolean(PREFS_IS_NEED_TO_SHOW_TIMER, false)

    /**
     * Flips the stored flag and returns the new value; with nothing stored, the default false
     * makes the first call store and return true.
     */
    fun changeIsNeedToShowTimer(): Boolean {
        val newValue = !getIsNeedToShowTimer()
        prefs.edit { putBoolean(PREFS_IS_NEED_TO_SHOW_TIMER, newValue) }
        return newValue
    }

    /**
     * A missing key yields the default empty string, and the elvis operator also turns a null
     * result from getString into an empty string.
     */
    fun getSdkStoryId() = prefs.getString(PREFS_IS_NEED_TO_SHOW_SDK_STORY_ID, "") ?: ""
    fun saveSdkStoryId(storyId: String) {
        prefs.edit { putString(PREFS_IS_NEED_TO_SHOW_SDK_STORY_ID, storyId) }
    }


    fun getIsGameTypeSdkStory() = prefs.getBoolean(PREFS_IS_NEED_TO_SHOW_SDK_STORY_TYPE, false)

    /**
     * Writes only when the value differs from what is stored (false if absent), which avoids a
     * needless edit.
     */
    fun changeIsGameTypeSdkStory(check: Boolean) {
        if (check != getIsGameTypeSdkStory()) {
            prefs.edit { putBoolean(PREFS_IS_NEED_TO_SHOW_SDK_STORY_TYPE, check) }
        }
    }

    fun getIsNeedShowSdkStory() = prefs.getBoolean(PREFS_IS_NEED_TO_SHOW_SDK_STORY, false)

    fun changeSdkStoryCheck(check: Boolean) {
        if (check != getIsNeedShowSdkStory()) {
            prefs.edit { putBoolean(PREFS_IS_NEED_TO_SHOW_SDK_STORY, check) }
        }
    }

    fun getTimerLogs(): Single<List<String>> {
        return Single.just(LogsUtils.getTimerLogs())
    }

    fun getInAndOutLogs(): Single<List<Pair<String, String>>> {
        return Single.just(LogsUtils.getInAndOutLogs().map { item -> Pair(item.request, item.response) })
    }

    fun getDailyFreeBetLogs(): Single<List<LogsUtils.DailyFreeBetLog>> {
        return Single.just(LogsUtils.getDailyFreeBetLogs())
    }

    fun getLogsKYC(): Single<List<String>> {
        return Single.just(LogsUtils.getLogsKYC())
    }

    companion object {
        private const val PREFS_IS_NEED_TO_SHOW_TIMER = "PREFS_IS_NEED_TO_SHOW_TIMER"
        private const val PREFS_IS_NEED_TO_SHOW_SDK_STORY = "PREFS_IS_NEED_TO_SHOW_SDK_STORY"
        private const val PREFS_IS_NEED_TO_SHOW_SDK_STORY_ID = "PREFS_IS_NEED_TO_SHOW_SDK_STORY_ID"
        private const val PREFS_IS_NEED_TO_SHOW_SDK_STORY_TYPE = "PREFS_IS_NEED_TO_SHOW_SDK_STORY_TYPE"
    }

}
