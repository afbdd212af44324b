/*
 * Gson maps the JSON keys error and id into this socket error holder.
 */
package biz.cylevik.winline.domain.captcha

import com.google.gson.annotations.SerializedName

class SocketConnectionError (
    var errorCode: Int? = null,
    @SerializedName("error")
    val error : String?,
    @SerializedName("id")
    val id : String?
)
