/*
 * Gson request body pairing user and sport ids with an EventTypes integer.
 */
package biz.cylevik.winline.data.network.push_settings

import com.google.gson.annotations.SerializedName

class UpdateSettingsBody(
    @SerializedName("UserId")
    val login: Int,
    @SerializedName("SportsId")
    val sportId: Int,
    @SerializedName("EventTypes")
    val eventTypes: Int
)
