/*
 * Request body with three string fields that Gson writes under the keys id, display_name and info.
 */
package biz.cylevik.winline.data.network.request

import com.google.gson.annotations.SerializedName

data class ChatSignRequest(
    @SerializedName("id")
    val id: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("info")
    val info: String
)
