/*
 * Gson model with a partner id and a URL, both nullable strings.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class NardballResponse(
    @SerializedName("partnerId") val partnerId: String?,
    @SerializedName("url") val url: String?
)
