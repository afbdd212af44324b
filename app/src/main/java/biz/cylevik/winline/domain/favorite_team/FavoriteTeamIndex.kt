/*
 * Holds the index section of the favourite-team settings as Gson maps it, binding snake_case JSON
 * keys to camelCase fields. Any absent key leaves its field null.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class FavoriteTeamIndex(
        @SerializedName("params")
        val params: List<Any>?,
        @SerializedName("topbar_image")
        val topBarImage: String?,
        @SerializedName("motd_image")
        val motdImage: String?,
        @SerializedName("motd_title")
        val motdTitle: String?,
        @SerializedName("event_bg_image")
        val eventBgImage: String?,
        @SerializedName("event_image")
        val eventImage: String?,
        @SerializedName("icon_color_lk")
        val iconColorLK: String?,
)
