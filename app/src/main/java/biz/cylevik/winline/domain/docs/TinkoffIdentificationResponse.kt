/*
 * Pairs a success flag with a nested payload shaped like the other identification response; Gson
 * maps each annotated JSON key, and any key missing from the reply leaves its field null.
 */
package biz.cylevik.winline.domain.docs

import com.google.gson.annotations.SerializedName

class TinkoffIdentificationResponse(
    val isSuccess: Boolean,
    val response: ResponseData
) {

    class ResponseData(
        @SerializedName("data")
        val data: String?,
        @SerializedName("error")
        val error: Int?,
        @SerializedName("status")
        val status: String?,
        @SerializedName("status_code")
        val statusCode: Int?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("redirectUrl")
        val redirectUrl: String?
    )
}
