/*
 * Records in SharedPreferences what the user has already been shown, so that each check answers
 * true only the first time it is made and records the key at that moment. Toast checks keep one
 * JSON map under a single key, from event id to the set of toast types already seen. Each of the
 * three onboarding checks keeps its own JSON list of champ ids under a separate key, so they are
 * tracked independently. Every method wraps its read-check-write in Single.fromCallable, so
 * nothing runs until subscription, on whatever scheduler the caller chooses.
 */
package biz.cylevik.winline.data.toast

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single

class EventToastRepository(private val sharedPreferences: SharedPreferences,
                           private val gson: Gson) {

    /**
     * Returns true and stores the pair when this toast type has not yet been recorded for the
     * event, otherwise false with no write; e.g. stored {"5":[1]}, call (5, 2) gives true and
     * stores {"5":[1,2]}, then call (5, 1) gives false.
     */
    fun isNeedShowToast(eventId: Int, typeToast: Int): Single<Boolean> {
        return Single.fromCallable {
            val showToastJson = sharedPreferences.getString(PREFS_SHOW_TOAST, null)
            // Nothing has been stored yet, so the map is created holding only this pair and the
            // toast counts as new.
            if (showToastJson == null) {
                val newValue = mutableMapOf<Int, MutableSet<Int>>()
                val typeToastNew = mutableSetOf<Int>()
                typeToastNew.add(typeToast)
                newValue[eventId] = typeToastNew

                sharedPreferences.edit()
                        .putString(PREFS_SHOW_TOAST, gson.toJson(newValue))
                        .commit()

                return@fromCallable true
            }

            // The TypeToken gives Gson the full generic type so keys and set elements are read
            // back as Int; toMutableMap makes a copy that can take the updated entry.
            val showToastMap = gson.fromJson<Map<Int, Set<Int>>>(
                    showToastJson,
                    object : TypeToken<Map<Int, Set<Int>?>?>() {}.type
            ).toMutableMap()

            // Copied to a mutable set so the new type can be added before the map is written back.
            var typeToastNew = showToastMap[eventId]?.toMutableSet()
            if (typeToastNew != null) {
                if (typeToastNew.contains(typeToast)) return@fromCallable false
            } else {
                typeToastNew = mutableSetOf()
            }
            typeToastNew.add(typeToast)
            showToastMap[eventId] = typeToastNew
            // commit writes synchronously, so the pair is persisted before the Single emits true.
            sharedPreferences.edit()
                    .putString(PREFS_SHOW_TOAST, gson.toJson(showToastMap))
                    .commit()
            return@fromCallable true
        }
    }

    /**
     * Null champ ids never show; otherwise returns true and records the id the first time it is
     * seen, e.g. stored [3], champId 7 gives true and stores [3,7], a second call with 7 gives
     * false.
     */
    fun isNeedToShowBayesStatisticOnBoarding(champId: Int?) = Single.fromCallable {
        if (champId == null) return@fromCallable false

        // The empty-string default makes Gson return null, which is replaced by an empty list
        // below.
        val savedChampIds = sharedPreferences.getString(PREFS_BAYES_STATISTIC_ON_BOARDING, "") ?: ""

        var champIds = gson.fromJson<MutableList<Int>?>(
                savedChampIds,
                object : TypeToken<List<Int?>?>() {}.type
        )

        if (champIds == null) {
            champIds = mutableListOf()
        }

        val needToShow = !champIds.contains(champId)
        if (needToShow) {
            champIds.add(champId)
            val newChampIdsJson = gson.toJson(champIds)
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so a repeated call in the same process already sees the id.
            sharedPreferences.edit()
                .putString(PREFS_BAYES_STATISTIC_ON_BOARDING, newChampIdsJson)
                .apply()
        }
        return@fromCallable needToShow
    }

    /**
     * Same first-time logic as the Bayes check, kept under its own key so each onboarding is
     * tracked separately.
     */
    fun isNeedToShowTurboStreamOnBoarding(champId: Int?) = Single.fromCallable {
        if (champId == null) return@fromCallable false

        val savedChampIds = sharedPreferences.getString(PREFS_TURBO_STREAM_ON_BOARDING, "") ?: ""
        var champIds = gson.fromJson<MutableList<Int>?>(
                savedChampIds,
                object : TypeToken<List<Int?>?>() {}.type
        )

        if (champIds == null) {
            champIds = mutableListOf()
        }

        val needToShow = !champIds.contains(champId)
        if (needToShow) {
            champIds.add(champId)
            val newChampIdsJson = gson.toJson(champIds)
            sharedPreferences.edit()
                    .putString(PREFS_TURBO_STREAM_ON_BOARDING, newChampIdsJson)
                    .apply()
        }
        return@fromCallable needToShow
    }

    /**
     * Same first-time logic again, with a third independent key.
     */
    fun isNeedToShowGridStreamOnBoarding(champId: Int?) = Single.fromCallable {
        if (champId == null) return@fromCallable false

        val savedChampIds = sharedPreferences.getString(PREFS_GRID_STREAM_ON_BOARDING, "") ?: ""

        var champIds = gson.fromJson<MutableList<Int>?>(
            savedChampIds,
            object : TypeToken<List<Int?>?>() {}.type
        )

        if (champIds == null) {
            champIds = mutableListOf()
        }

        val needToShow = !champIds.contains(champId)
        if (needToShow) {
            champIds.add(champId)
            val newChampIdsJson = gson.toJson(champIds)
            sharedPreferences.edit()
                    .putString(PREFS_GRID_STREAM_ON_BOARDING, newChampIdsJson)
                    .apply()
        }
        return@fromCallable needToShow
    }

    /**
     * Each key holds JSON produced by Gson in the shape its method reads back; renaming one makes
     * the stored data look empty and every check return true again.
     */
    companion object {
        private const val PREFS_SHOW_TOAST = "PREFS_SHOW_TOAST"
        private const val PREFS_TURBO_STREAM_ON_BOARDING = "PREFS_TURBO_STREAM_ON_BOARDING"
        private const val PREFS_BAYES_STATISTIC_ON_BOARDING = "PREFS_BAYES_STATISTIC_ON_BOARDING"
        private const val PREFS_GRID_STREAM_ON_BOARDING = "PREFS_GRID_STREAM_ON_BOARDING"
    }
}
