/*
 * A chat signing reply holding a status code and a raw JSON string.
 */
package biz.cylevik.winline.data.network.responses.chat

data class ChatSignResponse(
    val status: Int,
    val json: String
)
