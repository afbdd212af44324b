/*
 * Holds outright display settings as Gson reads them from snake_case JSON keys: icon and image
 * URLs, text, and colours as strings, all nullable.
 */
package biz.cylevik.winline.data.ui_settings

import com.google.gson.annotations.SerializedName

class OutrightSettings(
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("img_url")
    val imgUrl: String?,
    @SerializedName("stb_color")
    val stbColor: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("icon_color")
    val iconColor: String?
)
