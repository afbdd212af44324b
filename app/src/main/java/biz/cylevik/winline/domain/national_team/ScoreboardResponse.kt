/*
 * Gson model pairing group tables with the playoff bracket in one response.
 */
package biz.cylevik.winline.domain.national_team

import com.google.gson.annotations.SerializedName

class ScoreboardResponse(
    @SerializedName("groups")
    val groups: List<Groups>,
    @SerializedName("playoff")
    val playoff: Playoff
)
