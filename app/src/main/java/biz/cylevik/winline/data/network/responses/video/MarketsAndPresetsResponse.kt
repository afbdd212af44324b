/*
 * Gson model of the market bar, presets, test flag and offset, any of which may be null if
 * missing.
 */
package biz.cylevik.winline.data.network.responses.video

import com.google.gson.annotations.SerializedName

class MarketsAndPresetsResponse(
    @SerializedName("marketbar")
    val marketbar: Marketbar?,
    @SerializedName("presets")
    val presets: List<Preset>?,

    @SerializedName("test")
    val test: Boolean?,
    @SerializedName("offset")
    val offset: Int?
)
