/*
 * Gson model for one entry of the bomb_top20 list. Every field is nullable, so absent keys become
 * null, and xA and xG arrive as strings.
 */
package biz.cylevik.winline.data.rpl_tournament

import com.google.gson.annotations.SerializedName

class BombTop20
(
    @SerializedName("assists")
    val assists: Int?,
    @SerializedName("clubName")
    val clubName: String?,
    @SerializedName("goals")
    val goals: Int?,
    @SerializedName("logoURL")
    val logoURL: String?,
    @SerializedName("playerName")
    val playerName: String?,
    @SerializedName("xA")
    val xA: String?,
    @SerializedName("xG")
    val xG: String?
)
