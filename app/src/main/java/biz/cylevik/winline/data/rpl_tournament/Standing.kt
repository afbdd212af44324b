/*
 * Gson model for one row of the standings list. Integer fields become null when their keys are
 * absent. xG, xGA and xPTS arrive as strings, so callers must parse them before doing arithmetic.
 */
package biz.cylevik.winline.data.rpl_tournament

import com.google.gson.annotations.SerializedName

class Standing
(
    @SerializedName("clubName")
    val clubName: String?,
    @SerializedName("goalsAgainst")
    val goalsAgainst: Int?,
    @SerializedName("goalsFor")
    val goalsFor: Int?,
    @SerializedName("matchesPlayed")
    val matchesPlayed: Int?,
    @SerializedName("points")
    val points: Int?,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("superIdTeam")
    val superIdTeam: Int?,
    @SerializedName("xG")
    val xG: String?,
    @SerializedName("xGA")
    val xGA: String?,
    @SerializedName("xPTS")
    val xPTS: String?
)
