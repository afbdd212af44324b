/*
 * Gson model of detailed event settings: a fact flag, image URL, text color string and integer
 * theme.
 */
package biz.cylevik.winline.data.ui_settings

import com.google.gson.annotations.SerializedName

class EventDetailedSettings(
    @SerializedName("has_fact") val hasFact: Boolean?,
    @SerializedName("img_url") val imgUrl: String?,
    @SerializedName("text_color") val textColor: String?,
    @SerializedName("stb_theme") val stbTheme: Int?,
)
