/*
 * Two optional TitleContentResponse blocks mapped by Gson; the property toast reads the JSON key
 * toster, and headerButton reads header_button.
 */
package biz.cylevik.winline.data.network.responses.app.settings.x50

import biz.cylevik.winline.data.network.responses.app.settings.TitleContentResponse

import com.google.gson.annotations.SerializedName

class X50SettingsResponse(
    @SerializedName("toster") val toast: TitleContentResponse?,
    @SerializedName("header_button") val headerButton: TitleContentResponse?
)
