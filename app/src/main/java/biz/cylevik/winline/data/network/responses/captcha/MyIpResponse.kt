package biz.cylevik.winline.data.network.responses.captcha

import com.google.gson.annotations.SerializedName

/**
 * The device's public address as the getip endpoint sees it.
 */
class MyIpResponse(
    @SerializedName("ip")
    val ip: String
)
