/*
 * Gson model of a city group of clubs. It maps the club_group_* JSON keys to shorter names, and
 * its clubs are PpsItem entries.
 */
package biz.cylevik.winline.domain.app

import com.google.gson.annotations.SerializedName

data class PpsCity(
    @SerializedName("club_group_id")
    val id: Int,
    @SerializedName("club_group_city")
    val city: String,
    @SerializedName("club_group_title")
    val title: String,
    @SerializedName("club_group_entries")
    val items: List<PpsItem>
)
