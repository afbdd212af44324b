package biz.cylevik.winline.presentation.fcm

import com.google.gson.annotations.SerializedName

/**
 * Chat push payload: the operator's name (shown as the title) and the message text.
 */
class RequestDataMessage(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("text")
    val text: String = ""
)
