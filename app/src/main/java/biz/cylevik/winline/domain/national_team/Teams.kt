/*
 * Describes one team entry inside a match's teams list, filled from JSON by Gson.
 */
package biz.cylevik.winline.domain.national_team

import com.google.gson.annotations.SerializedName

/**
 * Only rating is a non-null Int, while name, id and score are nullable.
 */
class Teams (
    @SerializedName("team_name") val team_name: String?,
    @SerializedName ("team_id") val team_id: Int?,
    @SerializedName("score") val score: Int?,
    @SerializedName("rating") val rating: Int
)
