/*
 * Gson model of one table row; games is text, balls and points integers, team_name nullable.
 */
package biz.cylevik.winline.domain.national_team

import com.google.gson.annotations.SerializedName

class Rows(
    @SerializedName("team_id")
    val team_id: Int,
    @SerializedName("team_name")
    val team_name: String?,
    @SerializedName("games")
    val games: String,
    @SerializedName("balls")
    val balls: Int,
    @SerializedName("points")
    val points: Int,
)
