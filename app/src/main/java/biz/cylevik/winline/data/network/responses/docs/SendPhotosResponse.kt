/*
 * Gson model of the photo-sending reply. toSendPhotosResult reduces it to a success flag and an
 * optional domain message.
 */
package biz.cylevik.winline.data.network.responses.docs

import biz.cylevik.winline.domain.docs.SendPhotosResult
import com.google.gson.annotations.SerializedName

class SendPhotosResponse(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: MessageResponse?,
    @SerializedName("state") val state: Int?,
    @SerializedName("state_out") val stateOut: Int?,
) {

    fun toSendPhotosResult(): SendPhotosResult = SendPhotosResult(
        isSuccess = status.equals("ok", true),
        message = message?.toMessage()
    )
}
