/*
 * Gson TypeToken that captures a Map of String to lists of CustomTournamentNotificationData, so
 * JSON parsing keeps the generic element types.
 */
package biz.cylevik.winline.data.file

import biz.cylevik.winline.domain.custom_tournament.CustomTournamentNotificationData

import com.google.gson.reflect.TypeToken

class FileVersionRepositoryGetTournamentNotificationDataInlinedFromJsonClosure : TypeToken<Map<String, List<CustomTournamentNotificationData>>>()
