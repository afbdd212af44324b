/*
 * Holds the general section of the favourite-team settings as Gson maps it. Each field is
 * nullable, so an absent JSON key stays null, and params keeps its elements untyped.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class FavoriteTeamGeneral(
        @SerializedName("params")
        val params: List<Any>?,
        @SerializedName("color")
        val color: String?,
        @SerializedName("kv")
        val kv: String?,
        @SerializedName("promo")
        val promo: String?,
        @SerializedName("pattern")
        val pattern: Int?,
        @SerializedName("invert")
        val invert: Int?,
        @SerializedName("sum")
        val sum: Int?,
        @SerializedName("voting")
        val voting: Int?,
)
