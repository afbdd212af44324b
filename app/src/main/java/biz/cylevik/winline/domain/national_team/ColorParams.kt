/*
 * Gson-mapped pair of winner colour strings, either of which may be null.
 */
package biz.cylevik.winline.domain.national_team

import com.google.gson.annotations.SerializedName

class ColorParams(
    @SerializedName("winner_bgcolor")
    val winnerBgColor: String?,
    @SerializedName("winner_color")
    val winnerColor: String?,
)
