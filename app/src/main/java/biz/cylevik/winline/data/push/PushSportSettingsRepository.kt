/*
 * Stores each user's push notification choices per sport as JSON in the local database and sends
 * the server one combined event-type number per sport when they change. A toggle from
 * subscribeOnEvent rewrites the stored JSON and marks the sport as pending in sportIds.
 * sendUpdateSettings then re-reads the user's rows, recomputes each pending sport's number and
 * calls the server only when it differs from the cached one. Success caches the number and map and
 * posts Updated on localBus; failure writes the cached map back to the database and posts
 * UpdatedFailed. Without setEventType seeding the caches, every pending sport is sent and a
 * failure restores an empty map.
 */
package biz.cylevik.winline.data.push

import biz.cylevik.base.Timber
import biz.cylevik.winline.data.database.AppDatabase
import biz.cylevik.winline.data.network.EventBus
import com.google.gson.Gson
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

class PushSportSettingsRepository(
    private val database: AppDatabase,
    private val gson: Gson,
    private val pushRepository: PushRepository,
) {

    private val localBus: EventBus<PushSettingsUpdated> = EventBus()

    /**
     * Sports changed locally but not yet sent. Cleared only when a whole send pass finishes
     * without throwing, so a failed database read leaves them pending for the next toggle.
     */
    private val sportIds: MutableSet<Int> = mutableSetOf()
    /**
     * Last event-type number per sport that the server accepted or that setEventType seeded; used
     * to skip sends that would change nothing.
     */
    private val eventTypes: MutableMap<Int, Int> = mutableMapOf()
    /**
     * Last accepted map of event keys per sport, written back to the database when a server update
     * fails.
     */
    private val localPushSettings: MutableMap<Int, Map<String, Boolean>> = mutableMapOf()

    suspend fun insertEmptyPushSettings(userId: Int, sportId: Int) {
        @Suppress("SpellCheckingInspection") val emptyPushSettings = PushSportSettingsEntity(
            id = 0,
            userId = userId,
            sportId = sportId,
            settings = "",
        )
        database.sportPushSettingsDao().insertEmptyPushSettings(emptyPushSettings)
    }

    fun getAllPushSettings(userId: Int, sportId: Int): Flow<PushSportSettingsEntity> {
        // The flow is cold, so the DAO is queried on each collection. The !! throws when the user
        // has no row for this sport.
        return flow { emit(database.sportPushSettingsDao().loadAllItems(userId, sportId)!!) }
    }

    private suspend fun getAllPushSettingsByUserId(userId: Int): List<PushSportSettingsEntity> {
        return database.sportPushSettingsDao().loadAllItemsByUserId(userId)
    }

    fun subscribeOnEvent(
        userId: Int,
        sportId: Int,
        isChecked: Boolean,
        eventType: String,
    ): Flow<PushSportSettingsEntity> {
        // Nothing runs until the flow is collected. The emitted entity still holds the settings as
        // they were before the toggle. The empty catch swallows every error, including a missing
        // row, so the collector then just sees the flow end.
        return getAllPushSettings(userId = userId, sportId = sportId)
            .onEach { pushSetting ->
                val pushSettings =
                    gson.fromJson(pushSetting.settings, PushSettings::class.java)
                        ?: PushSettings(mutableMapOf())
                // Example: stored {"GOAL_PUSH":true} with eventType "GOAL_PUSH" and isChecked
                // false becomes {"GOAL_PUSH":false}; any other keys are kept.
                pushSettings.settings[eventType] = isChecked
                val settings = gson.toJson(pushSettings)
                localUpdateSettings(
                    userId = userId,
                    sportId = sportId,
                    jsonSettings = settings,
                    isNeedSendPushSettingsUpdated = true
                )
                Timber.e("subscribeOnEvent. sportId: $sportId, isChecked: $isChecked, eventType: $eventType")
            }
            .catch { }
    }

    private suspend fun localUpdateSettings(
        userId: Int,
        sportId: Int,
        jsonSettings: String,
        isNeedSendPushSettingsUpdated: Boolean,
    ) {
        try {
            database.sportPushSettingsDao().updateSettings(
                userId = userId,
                sportId = sportId,
                settings = jsonSettings,
            )
            // The restore path passes false here, so writing back the old settings does not start
            // another server call.
            if (isNeedSendPushSettingsUpdated) {
                sportIds.add(sportId)
                sendUpdateSettings(userId = userId)
            }
        } catch (error: Exception) {
            Timber.e(error)
        }
    }

    private suspend fun pushSettingsUpdatedFailed(
        userId: Int,
        sportId: Int,
        pushSettings: Map<String, Boolean>,
    ) {
        val settings = gson.toJson(PushSettings(pushSettings.toMutableMap()))
        localUpdateSettings(
            userId = userId,
            sportId = sportId,
            jsonSettings = settings,
            isNeedSendPushSettingsUpdated = false,
        )
        localBus.postEvent(PushSettingsUpdated.UpdatedFailed(pushSettings))
    }

    private suspend fun sendUpdateSettings(userId: Int?) {
        if (userId == null) return

        try {
            // Only rows of sports marked as pending are processed; other sports of the user are
            // left alone.
            val pushSports = getAllPushSettingsByUserId(userId).filter { sportIds.contains(it.sportId) }
            pushSports.forEach { sport ->
                val sportId = sport.sportId
                val sportSettings =
                    gson.fromJson(sport.settings, PushSettings::class.java)
                        ?: PushSettings(mutableMapOf())

                val eventType = getEventTypeBySportId(
                    sportId = sportId,
                    pushData = sportSettings.settings,
                )
                val eventTypeCache =
                    if (eventTypes.containsKey(sportId)) {
                        eventTypes[sportId]
                    } else {
                        null
                    }

                // Sends when there is no cached number or it differs. Toggling a key that this
                // sport's branch never reads leaves the number equal, so nothing is sent and the
                // caches stay as they were.
                if (eventTypeCache == null || eventType != eventTypeCache) {
                    updateSettings(
                        userId = userId,
                        sportId = sportId,
                        eventType = eventType,
                        pushSettings = sportSettings.settings,
                    )
                }
            }
            sportIds.clear()
        } catch (error: Exception) {
            Timber.e(error)
        }
    }


    /**
     * Builds the number by adding the PushData eventType of each enabled event. A key counts as
     * enabled unless it is explicitly false, so missing keys count as on. Sport 1 reads six keys,
     * sports 2, 5 and 205 read three, sport 4 reads four, and any other sport reads only start and
     * final score. Example: sport 4 with only GOAL_PUSH=false gives START_MATCH_PUSH +
     * FINAL_SCORE_PUSH + BREAK_SCORE_PUSH.
     */
    private fun getEventTypeBySportId(
        sportId: Int,
        pushData: MutableMap<String, Boolean>,
    ): Int {
        var eventType = 0
        if (pushData["START_MATCH_PUSH"] != false) {
            eventType += PushData.START_MATCH_PUSH.eventType
        }
        if (pushData["FINAL_SCORE_PUSH"] != false) {
            eventType += PushData.FINAL_SCORE_PUSH.eventType
        }
        when (sportId) {
            1 -> {
                if (pushData["BREAK_SCORE_PUSH"] != false) {
                    eventType += PushData.BREAK_SCORE_PUSH.eventType
                }
                if (pushData["GOAL_PUSH"] != false) {
                    eventType += PushData.GOAL_PUSH.eventType
                }
                if (pushData["RED_CARD_PUSH"] != false) {
                    eventType += PushData.RED_CARD_PUSH.eventType
                }
                if (pushData["CANCEL_GOAL_PUSH"] != false) {
                    eventType += PushData.CANCEL_GOAL_PUSH.eventType
                }
            }
            2, 5, 205 -> {
                if (pushData["BREAK_SCORE_PUSH"] != false) {
                    eventType += PushData.BREAK_SCORE_PUSH.eventType
                }
            }
            4 -> {
                if (pushData["BREAK_SCORE_PUSH"] != false) {
                    eventType += PushData.BREAK_SCORE_PUSH.eventType
                }
                if (pushData["GOAL_PUSH"] != false) {
                    eventType += PushData.GOAL_PUSH.eventType
                }
            }
        }
        return eventType
    }

    private suspend fun updateSettings(
        userId: Int,
        sportId: Int,
        eventType: Int,
        pushSettings: MutableMap<String, Boolean>,
    ) {
        try {
            pushRepository.updateSportSettings(
                userId = userId,
                sportId = sportId,
                eventTypes = eventType,
            )
            // Each sport in a pass is handled in turn, so this wait adds one second per sport that
            // is sent.
            delay(1_000)

            eventTypes[sportId] = eventType
            localPushSettings[sportId] = pushSettings
            localBus.postEvent(PushSettingsUpdated.Updated)
        } catch (error: Exception) {
            // restore the last confirmed settings for this sport
            val settings = localPushSettings[sportId] ?: mutableMapOf()
            // When nothing was ever cached for this sport, an empty map is written back, which
            // replaces the stored settings.
            pushSettingsUpdatedFailed(
                userId = userId,
                sportId = sportId,
                pushSettings = settings,
            )
            Timber.e(error)
        }
    }

    /**
     * Delivers both Updated and UpdatedFailed events from any sport.
     */
    fun listeningPushSettingsUpdated(): Flow<PushSettingsUpdated> {
        return localBus.events
    }

    /**
     * Seeds both caches from already known settings without touching the database or the server.
     */
    fun setEventType(sportId: Int, pushData: MutableMap<String, Boolean>) {
        localPushSettings[sportId] = pushData
        val eventType = getEventTypeBySportId(sportId, pushData)
        eventTypes[sportId] = eventType
    }

    fun getPushSettings(settings: String): Map<String, Boolean> {
        val pushSettings = gson.fromJson(settings, PushSettings::class.java)
        // A null result from Gson becomes an empty map.
        return pushSettings?.settings ?: mutableMapOf()
    }

    /**
     * Updated carries no data; UpdatedFailed carries the map that was written back, so listeners
     * can reset their switches.
     */
    sealed interface PushSettingsUpdated {
        data object Updated : PushSettingsUpdated
        data class UpdatedFailed(val pushSettings: Map<String, Boolean>) : PushSettingsUpdated
    }
}
