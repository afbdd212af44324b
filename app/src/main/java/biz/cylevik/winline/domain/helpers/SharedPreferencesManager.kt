/*
 * Removes cached data from the default shared preferences in two groups: login-related keys (timer
 * request, profile keys, auth flag) and runtime keys (bet history, monthly history, in-game bets
 * flag, hidden banners). The public group methods call private helpers, and each helper delegates
 * to removeKey, which takes either one key or a key list. All keys live in the single preferences
 * file that getPreferences returns.
 */
package biz.cylevik.winline.domain.helpers

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import biz.cylevik.base.Timber
import biz.cylevik.winline.presentation.app.MainApp

object SharedPreferencesManager {


    /**
     * Uses the application context, so callers need no context of their own. The login group runs
     * first, and an exception there skips the runtime group and is only logged.
     */
    fun clearRuntimeAndAdditionalPrefs() {
        try {
            clearAdditionalyLoggedInPreferences(MainApp.instance.applicationContext)
            clearRuntimePreferences(MainApp.instance.applicationContext)
        } catch (e: Exception) {
            Timber.e("clearRuntimeAndAdditionalPrefs error: $e")
        }
    }

    fun clearAdditionalyLoggedInPreferences(context: Context) {
        clearTimerRequest(context)
        clearProfileKeys(context)
        clearKeyIsAuth(context)
    }

    fun clearRuntimePreferences(context: Context) {
        clearBetHistoryStorage(context)
        clearBetsHistoryMonthDataStorage(context)
        clearKeyLoadedAllInGameBets(context)
        clearHiddenBanner(context)
    }

    private fun clearTimerRequest(context: Context) {
        removeKey(context, TIMER_REQUEST_CALL_KEY)
    }

    private fun clearKeyIsAuth(context: Context) {
        removeKey(context, KEY_IS_AUTH)
    }

    private fun clearProfileKeys(context: Context) {
        removeKey(context, ProfileKeys.profileKeys)
    }

    private fun clearBetHistoryStorage(context: Context) {
        removeKey(context, BetHistoryStorageKeys.betHistoryStorageKeys)
    }

    private fun clearBetsHistoryMonthDataStorage(context: Context) {
        removeKey(context, BetsHistoryMonthDataStorageKeys.betsHistoryMonthDataStorageKeys)
    }

    private fun clearKeyLoadedAllInGameBets(context: Context) {
        removeKey(context, KEY_LOADED_ALL_IN_GAME_BETS)
    }

    private fun clearHiddenBanner(context: Context) {
        removeKey(context, HIDDEN_BANNERS)
    }

    fun getPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    private fun removeKey(context: Context, key: String) {
        // Each key gets its own synchronous commit, and its result is ignored, so keys removed
        // before a failure stay removed.
        getPreferences(context).edit().remove(key).commit()
    }

    private fun removeKey(context: Context, keys: List<String>) {
        keys.forEach { removeKey(context, it) }
    }
}
