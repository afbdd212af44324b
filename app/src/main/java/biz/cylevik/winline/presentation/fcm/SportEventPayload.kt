/*
 * Gson maps sport-event push JSON into nullable fields; keys date, firstPlayerName and
 * secondPlayerName land in differently named properties.
 */
package biz.cylevik.winline.presentation.fcm

import com.google.gson.annotations.SerializedName

class SportEventPayload(
    @SerializedName("eventId")
    val eventId: Int?,

    @SerializedName("score")
    val score: String?,

    @SerializedName("date")
    val eventDate: String?,

    @SerializedName("firstPlayerName")
    val firstPlayer: String?,

    @SerializedName("secondPlayerName")
    val secondPlayer: String?,
)
