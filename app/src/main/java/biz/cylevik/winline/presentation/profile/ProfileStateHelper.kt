/*
 * Keeps per-login identification state in SharedPreferences as Gson JSON under three fixed keys: a
 * login-to-completion map, a login-to-timestamp map, and a list of logins already shown the
 * unavailable popup. Every public method except clear first asks ProfileRepository for the short
 * profile and uses its digitsLogin to index the stored data. Nothing is cached in memory, so each
 * call re-reads and re-parses the JSON. The save method writes the timestamp that
 * getMinutesAfterGosServicesPassByLogin later reads.
 */
package biz.cylevik.winline.presentation.profile

import android.content.SharedPreferences
import androidx.collection.ArrayMap
import biz.cylevik.winline.data.profile.ProfileRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class ProfileStateHelper(
    private val prefs: SharedPreferences,
    private val gson: Gson,
    private val profileRepository: ProfileRepository,
) {
    companion object {
        private const val GOS_SERVICES_IDENTIFICATION_COMPLETED_BY_LOGIN_PREF = "profile.GOS_SERVICES_IDENTIFICATION_COMPLETED_BY_LOGIN_PREF"
        private const val GOS_SERVICES_IDENTIFICATION_DATE_BY_LOGIN_PREF = "GOS_SERVICES_IDENTIFICATION_DATE_BY_LOGIN_PREF"
        private const val LOGIN_LIST_PREF = "LOGIN_LIST_PREF"
    }

    /**
     * Writes the flag and the current time for the login, even when isCompletion is false. It
     * fails with an error when the profile has no login. Both writes use commit, so they finish
     * before the Completable completes.
     */
    fun saveGosServicesIdentificationCompletedByLogin(isCompletion: Boolean): Completable {
        return profileRepository
            .getShortProfile()
            .flatMapCompletable { profile ->
                val login = profile.data?.digitsLogin
                login?.let {
                    val identificationStateJson = prefs.getString(GOS_SERVICES_IDENTIFICATION_COMPLETED_BY_LOGIN_PREF, null)
                    val identificationStateMap = identificationStateJson?.let { gson.fromJson<ArrayMap<String, Boolean>>(it, object : TypeToken<ArrayMap<String, Boolean>>() {}.type) } ?: ArrayMap()
                    // A login that is already stored is overwritten, so each login keeps one
                    // entry.
                    identificationStateMap[it] = isCompletion
                    prefs.edit().putString(GOS_SERVICES_IDENTIFICATION_COMPLETED_BY_LOGIN_PREF, gson.toJson(identificationStateMap)).commit()

                    val identificationDateJson = prefs.getString(GOS_SERVICES_IDENTIFICATION_DATE_BY_LOGIN_PREF, null)
                    val identificationDateMap = identificationDateJson?.let { gson.fromJson<ArrayMap<String, String>>(it, object : TypeToken<ArrayMap<String, String>>() {}.type) } ?: ArrayMap()
                    // Stored as ISO text from LocalDateTime.toString, which LocalDateTime.parse
                    // reads back below.
                    identificationDateMap[it] = LocalDateTime.now().toString()
                    prefs.edit().putString(GOS_SERVICES_IDENTIFICATION_DATE_BY_LOGIN_PREF, gson.toJson(identificationDateMap)).commit()

                    Completable.complete()
                } ?: Completable.error(Throwable("Failed to load profile"))
            }
    }

    /**
     * Emits false when the login is null, when nothing has been saved yet, or when the map has no
     * entry for this login.
     */
    fun isGosServicesIdentificationCompletedByLogin(): Single<Boolean> {
        return profileRepository
            .getShortProfile()
            .flatMap {
                val login = it.data?.digitsLogin
                val identificationStateJson = prefs.getString(GOS_SERVICES_IDENTIFICATION_COMPLETED_BY_LOGIN_PREF, null)
                if (login != null && identificationStateJson != null) {
                    val identificationStateMap = gson.fromJson<ArrayMap<String, Boolean>>(identificationStateJson, object : TypeToken<ArrayMap<String, Boolean>>() {}.type)
                    val identificationState = identificationStateMap[login]
                    Single.just(identificationState ?: false)
                } else {
                    Single.just(false)
                }
            }
    }

    /**
     * Int.MAX_VALUE stands for "never identified" when the login, the map or the entry is missing.
     * For example, a timestamp of 10:00 read at 10:45 gives 45.
     */
    fun getMinutesAfterGosServicesPassByLogin(): Single<Int> {
        return profileRepository
            .getShortProfile()
            .flatMap { profile ->
                val login = profile.data?.digitsLogin ?: return@flatMap Single.just(Int.MAX_VALUE)
                val identificationDateJson = prefs.getString(GOS_SERVICES_IDENTIFICATION_DATE_BY_LOGIN_PREF, null)
                val identificationDateMap = identificationDateJson?.let { gson.fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type) } ?: return@flatMap Single.just(Int.MAX_VALUE)
                val identificationDateString = identificationDateMap[login] ?: return@flatMap Single.just(Int.MAX_VALUE)
                val identificationDate = LocalDateTime.parse(identificationDateString)
                val currentDate = LocalDateTime.now()
                // ChronoUnit.MINUTES.between counts only whole minutes, so 10:00:30 to 10:01:29
                // gives 0.
                Single.just(ChronoUnit.MINUTES.between(identificationDate, currentDate).toInt())
            }
    }

    /**
     * Возвращает true когда для текущего пользователя ещё не показывался попап о недоступности услуг госуслуги
     * false если уже отображался
     * @return Single<Boolean>
     */
    fun isNeedShowGosServicesUnavailablePopup(): Single<Boolean> {
        return profileRepository.getShortProfile()
            .flatMap {
                // With no login, emits false and records nothing.
                val login = it.data?.digitsLogin ?: return@flatMap Single.just(false)
                val loginListPref = prefs.getString(LOGIN_LIST_PREF, null)

                // With no list stored yet, this login is the first one, so it is saved and the
                // popup is shown.
                if (null == loginListPref) {
                    saveLoginToPref(login)
                    return@flatMap Single.just(true)
                }

                val typeToken = object : TypeToken<List<String>>(){}.type
                val savedLoginList = gson.fromJson<List<String>>(loginListPref, typeToken)

                // Each login gets true only once, because the first check stores it. Later calls
                // return false until clear runs.
                return@flatMap if (savedLoginList.contains(login)) {
                    Single.just(false)
                } else {
                    saveLoginToPref(login)
                    Single.just(true)
                }
            }
    }

    /**
     * Re-reads the list and appends without checking for duplicates, so it depends on the caller's
     * contains check. It uses apply, so the write finishes in the background.
     */
    private fun saveLoginToPref(login: String) {
        val loginListPref = prefs.getString(LOGIN_LIST_PREF, null)
        val loginList = loginListPref?.let { gson.fromJson<ArrayList<String>>(it, object : TypeToken<ArrayList<String>>() {}.type) } ?: ArrayList<String>()
        loginList.add(login)
        prefs.edit().putString(LOGIN_LIST_PREF, gson.toJson(loginList)).apply()
    }

    /**
     * Removes every key in this SharedPreferences file, not only the three keys above.
     */
    fun clear() {
        prefs.edit().clear().apply()
    }
}
