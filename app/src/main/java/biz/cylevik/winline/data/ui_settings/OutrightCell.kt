/*
 * Holds one outright cell's display values as Gson reads them from JSON: flags for main, cyber and
 * custom, plus icon, image and colour strings, all nullable.
 */
package biz.cylevik.winline.data.ui_settings

import com.google.gson.annotations.SerializedName

class OutrightCell(
    @SerializedName("for_custom")
    val forCustom: Boolean?,
    @SerializedName("for_cyber")
    val forCyber: Boolean?,
    @SerializedName("for_main")
    val forMain: Boolean?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("icon_color")
    val iconColor: String?,
    @SerializedName("img_url")
    val imageUrl: String?,
    @SerializedName("text_color")
    val textColor: String?,
)
