/*
 * Gson-mapped widget description holding a name, a radar id and a sport id, each nullable.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class Widget(
    @SerializedName("name") val name: String?,
    @SerializedName("id_radar") val radarId: Int?,
    @SerializedName("sport_id") val sportId: Int?
)
