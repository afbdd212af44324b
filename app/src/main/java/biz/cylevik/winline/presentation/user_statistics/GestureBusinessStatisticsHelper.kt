/*
 * Counts how often gestures and business events occur, keeping two maps in memory and saving each
 * as JSON under its own SharedPreferences key. updateProperty loads saved data on first use,
 * increments a counter and signals a subject; a throttled subscription then writes the whole
 * current object for that type. restoreStatistics, clear and destroy share the same two fields and
 * the same prefs.
 */
package biz.cylevik.winline.presentation.user_statistics

import biz.cylevik.base.GsonProvider
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.user_statistics.UserBusinessStat
import biz.cylevik.winline.data.user_statistics.UserGesturesStat
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.app.MainApp
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Сбор статистики жестов и бизнес-событий пользователя с сохранением в SharedPreferences.
 */
object GestureBusinessStatisticsHelper {

    /**
     * Both fields start as mocks; restoreIfNeed reloads from prefs only while both maps are still
     * empty.
     */
    private var userGesturesStat: UserGesturesStat = UserGesturesStat.getMock()
    private var userBusinessStat: UserBusinessStat = UserBusinessStat.getMock()

    private val gson = GsonProvider.get()
    /**
     * Resolved when the object is first initialized, so that first access relies on
     * MainApp.instance being available.
     */
    private val prefs = SharedPreferencesManager.getPreferences(MainApp.instance.applicationContext)

    /**
     * The emitted Boolean is never read; each item only signals that the matching map changed.
     */
    private val gesturesSubject = PublishSubject.create<Boolean>()
    private val businessSubject = PublishSubject.create<Boolean>()

    private val disposables = CompositeDisposable()

    /**
     * throttleLatest passes the first signal at once, then at most one more per 500 ms window,
     * always the latest. For example, ten swipes within 100 ms lead to about two writes, and each
     * write serializes the current object, so the last one holds all ten counts.
     */
    init {
        disposables.addAll(
            gesturesSubject
                .throttleLatest(500L, TimeUnit.MILLISECONDS)
                .subscribe({
                    val updatedData = getJsonByType("USER_GESTURES")
                    prefs.edit().putString("USER_GESTURES", updatedData).apply()
                    Timber.e("STATISTICS gestures updateProperty: $updatedData")
                }, {
                    Timber.e("gesturesSubject error: $it")
                }),
            businessSubject
                .throttleLatest(500L, TimeUnit.MILLISECONDS)
                .subscribe({
                    val updatedData = getJsonByType("USER_BUSINESS")
                    prefs.edit().putString("USER_BUSINESS", updatedData).apply()
                    Timber.e("STATISTICS business updateProperty: $updatedData")
                }, {
                    Timber.e("businessSubject error: $it")
                })
        )
    }

    /**
     * Восстановление данных статистики из SharedPreferences.
     * Возвращает false если данных нет и true если данные были найдены
     */
    fun restoreStatistics(): Boolean {
        // A missing key reads as an empty string, so that type is not parsed and its field keeps
        // its current value.
        val gestureJson = prefs.getString("USER_GESTURES", "").orEmpty()
        if (gestureJson.isNotEmpty()) {
            try {
                val type = object : TypeToken<UserGesturesStat>() {}.type
                userGesturesStat = gson.fromJson(gestureJson, type)
            } catch (e: Exception) {
                // On unreadable JSON only the stored copy is replaced by mock JSON; the in-memory
                // field keeps whatever it held before.
                val json = gson.toJson(UserGesturesStat.getMock())
                prefs.edit().putString("USER_GESTURES", json).apply()
            }
        }

        val businessJson = prefs.getString("USER_BUSINESS", "").orEmpty()
        if (businessJson.isNotEmpty()) {
            try {
                val type = object : TypeToken<UserBusinessStat>() {}.type
                userBusinessStat = gson.fromJson(businessJson, type)
            } catch (e: Exception) {
                val json = gson.toJson(UserBusinessStat.getMock())
                prefs.edit().putString("USER_BUSINESS", json).apply()
            }
        }

        // Returns true if either key held a non-empty string, even if parsing it failed.
        return gestureJson.isNotEmpty() || businessJson.isNotEmpty()
    }

    /**
     * Обновление значения поля по ключу
     */
    fun updateProperty(property: String) {
        restoreIfNeed()

        val type = getTypeOfProperty(property)
        val requiredMap = getMapByType(type)
        // A missing key counts as 0, so the first "swipe" stores 1 and the second stores 2.
        requiredMap[property] = (requiredMap[property] ?: 0) + 1

        // Only the subject for the updated type fires, so only that key is rewritten.
        if (type == "USER_GESTURES") gesturesSubject.onNext(true)
        else businessSubject.onNext(false)
    }

    /**
     * Если данные еще не присвоены восстанавливаем их из prefs
     */
    private fun restoreIfNeed() {
        if (userGesturesStat.map.isEmpty() && userBusinessStat.map.isEmpty()) {
            restoreStatistics()
        }
    }

    /**
     * Получение типа property: жесты (typing, drag, swipe) или бизнес-события
     */
    private fun getTypeOfProperty(property: String): String = when (property) {
        "typing", "drag", "swipe" -> "USER_GESTURES"

        else -> "USER_BUSINESS"
    }

    /**
     * Получение поля в которое нужно записать данные по типу
     */
    private fun getMapByType(type: String) = if (type == "USER_GESTURES") userGesturesStat.map
    else userBusinessStat.map

    /**
     * Получение json-а поля статистики по типу
     */
    internal fun getJsonByType(type: String): String {
        return if (type == "USER_GESTURES") gson.toJson(userGesturesStat)
        else gson.toJson(userBusinessStat)
    }

    /**
     * Сброс сохраненных данных
     */
    fun clear() {
        // Writes the mock JSON straight away instead of through the throttled subjects, so the
        // reset is stored without the 500 ms delay.
        userGesturesStat = UserGesturesStat.getMock()
        userBusinessStat = UserBusinessStat.getMock()

        val jsonUG = gson.toJson(userGesturesStat)
        val jsonUB = gson.toJson(userBusinessStat)

        prefs.edit().putString("USER_GESTURES", jsonUG).apply()
        prefs.edit().putString("USER_BUSINESS", jsonUB).apply()
    }

   /**
    * After this no changes are saved, because the subscriptions are created only once in init;
    * updateProperty then changes the in-memory maps only.
    */
   fun destroy() {
        disposables.clear()
    }
}
