/*
 * Gson request body with user, sport and match ids plus platform version and type; login
 * serializes as UserId.
 */
package biz.cylevik.winline.data.network.push_settings

import com.google.gson.annotations.SerializedName

class SubscribeSettingsBody(
    @SerializedName("UserId")
    val login: Int,
    @SerializedName("SportsId")
    val sportId: Int,
    @SerializedName("MatchId")
    val eventId: Int,
    @SerializedName("versionPlatform")
    val version: String,
    @SerializedName("typePlatform")
    val typePlatform: Int
)
