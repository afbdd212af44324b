/*
 * Gson maps the JSON key active onto isAvailable; all three fields are nullable and may be
 * missing.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class WinPassAvailableResponse(
    @SerializedName("active")
    val isAvailable: Boolean?,

    @SerializedName("url_onboarding")
    val urlOnboarding: String?,

    @SerializedName("area51")
    val area51: Boolean?
)
