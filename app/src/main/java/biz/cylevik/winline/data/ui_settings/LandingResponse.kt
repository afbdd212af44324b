/*
 * Gson model of a landing entry with image, title, deeplink and an optional button.
 */
package biz.cylevik.winline.data.ui_settings

import com.google.gson.annotations.SerializedName

/**
 * Some Kotlin names differ from their JSON keys, such as has_btn as btnVisible and text as
 * btnText.
 */
class LandingResponse(
    @SerializedName("but_color") val btnColor: String?,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("has_area") val hasArea: Boolean?,
    @SerializedName("has_btn") val btnVisible: Boolean?,
    @SerializedName("id") val id: Int?,
    @SerializedName("img_url") val imageUrl: String?,
    @SerializedName("is_test") val isTest: Boolean?,
    @SerializedName("text") val btnText: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("txt_color") val btnTxtColor: String?,
    @SerializedName("stb_theme") val stbTheme: Int?,
)
