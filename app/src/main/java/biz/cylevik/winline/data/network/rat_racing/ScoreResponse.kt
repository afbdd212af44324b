/*
 * Gson row of a score table, mapped from one-letter JSON keys.
 */
package biz.cylevik.winline.data.network.rat_racing

import com.google.gson.annotations.SerializedName

data class ScoreResponse(
    @SerializedName("B")
    val bonus: Int?,
    @SerializedName("C")
    val countPlayers: Int?,
    @SerializedName("F")
    val dropTopBorder: Double?,
    @SerializedName("L")
    val dropLowBorder: Double?,
    @SerializedName("M")
    val placesString: String?,
    @SerializedName("P")
    val phoneNumber: String?,
    @SerializedName("R")
    val booster: Int?,
){
    var isMyScore: Boolean = false

    /**
     * The phone counts as visible unless it is null or exactly "**".
     */
    fun isPhoneVisible():Boolean{
        return phoneNumber != "**" && phoneNumber != null
    }
}
