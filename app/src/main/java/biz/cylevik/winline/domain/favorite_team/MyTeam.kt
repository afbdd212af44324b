/*
 * Holds the myteam section as Gson reads it. It repeats the index section's motd, event and
 * icon_color_lk keys and adds header, kv, title, promo and params fields. Each field is nullable,
 * so an absent key leaves null and callers must check before use.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class MyTeam(
        @SerializedName("header_image")
        val headerImage: String?,
        @SerializedName("header_title")
        val headerTitle: String?,
        @SerializedName("motd_image")
        val motdImage: String?,
        @SerializedName("motd_title")
        val motdTitle: String?,
        @SerializedName("event_bg_image")
        val eventBgImage: String?,
        @SerializedName("event_image")
        val eventImage: String?,
        @SerializedName("kv")
        val kv: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("promo")
        val promo: String?,
        @SerializedName("params")
        val params: List<Any>?,
        @SerializedName("icon_color_lk")
        val iconColorLK: String?,
)
