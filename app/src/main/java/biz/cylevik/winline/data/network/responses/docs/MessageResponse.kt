/*
 * Gson model of a message with a type and a code, which toMessage maps one-to-one into the domain
 * Message.
 */
package biz.cylevik.winline.data.network.responses.docs

import biz.cylevik.winline.domain.docs.Message
import com.google.gson.annotations.SerializedName

class MessageResponse(
    @SerializedName("type") val type: String,
    @SerializedName("code") val code: Int
) {

    fun toMessage(): Message = Message(
        type = type,
        code = code
    )
}
