/*
 * Gson model of an event cell's look, with flags for main, cyber and custom sections, icon and
 * image URLs, integer koef back and text values, and text color and theme.
 */
package biz.cylevik.winline.data.ui_settings

import com.google.gson.annotations.SerializedName

class EventCell(
    @SerializedName("for_custom") val forCustom: Boolean?,
    @SerializedName("for_cyber") val forCyber: Boolean?,
    @SerializedName("for_main") val forMain: Boolean?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("img_url") val imgUrl: String?,
    @SerializedName("koef_back") val koefBack: Int?,
    @SerializedName("koef_text") val koefText: Int?,
    @SerializedName("text_color") val textColor: String?,
    @SerializedName("text_theme") val textTheme: Int?,
)
