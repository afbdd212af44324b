/*
 * Gson wrapper holding only the LIST of history tournament entries.
 */
package biz.cylevik.winline.data.custom_tournaments

import com.google.gson.annotations.SerializedName

class TournamentsHistoryData(
    @SerializedName("LIST") val tournaments: List<TournamentData>?
)
