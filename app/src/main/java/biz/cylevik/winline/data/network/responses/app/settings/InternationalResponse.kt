/*
 * Gson model with active and ended flags, plus an end time kept as an unparsed string.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class InternationalResponse(
    @SerializedName("active") val active: Boolean?,
    @SerializedName("ended") val ended: Boolean?,
    @SerializedName("end_datetime") val endTime: String?
)
