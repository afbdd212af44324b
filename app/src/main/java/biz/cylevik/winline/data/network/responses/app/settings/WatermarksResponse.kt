/*
 * Gson model of one watermark entry, tied to a championship or event id, with frame settings,
 * name, url, background colour and the initial full-screen choice.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class WatermarksResponse(
    @SerializedName("champ_id") val champId: Int?,
    @SerializedName("event_id") val eventId: Int?,
    @SerializedName("frame") val frameSettings: FrameSettingsResponse?,
    @SerializedName("name") val name: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("bgcolor") val bgColor: String?,
    //1 = does not full screen initial state, anything else = full screen
    @SerializedName("no_full") val fullScreenState: Int?
) {

    /**
     * A missing no_full value is null, which is not 1, so it also yields full screen.
     */
    val isNeedFullScreen: Boolean
        get() = fullScreenState != 1
}
