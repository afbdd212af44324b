/*
 * Gson root of the tournament payload: the season string plus the bomb_top20 and standings lists,
 * any of which may be null.
 */
package biz.cylevik.winline.data.rpl_tournament

import com.google.gson.annotations.SerializedName

class RplTournamentResponse
    (
    @SerializedName("bomb_top20")
    val bomb_top20: List<BombTop20>?,
    @SerializedName("season")
    val season: String?,
    @SerializedName("standings")
    val standings: List<Standing>?
)
