/*
 * Gson wrapper for a tournament list response, holding the version, the load time and the LIST
 * entries.
 */
package biz.cylevik.winline.data.custom_tournaments

import com.google.gson.annotations.SerializedName

class TournamentsData(
    @SerializedName("VERSION") val version: Int?,
    @SerializedName("LOADTIME") val loadTime: String?,
    @SerializedName("LIST") val tournaments: List<TournamentData>?
)
