package biz.cylevik.winline.data.network.services.push

import com.google.gson.annotations.SerializedName

/**
 * Why the push host turned a test push activation down.
 */
class TestPushError(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("message")
    val message: String?
)
