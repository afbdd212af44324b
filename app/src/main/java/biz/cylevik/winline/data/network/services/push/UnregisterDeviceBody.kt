/*
 * Gson request body that pairs a device token with the numeric UserId.
 */
package biz.cylevik.winline.data.network.services.push

import com.google.gson.annotations.SerializedName

class UnregisterDeviceBody(
    @SerializedName("Token")
    val token: String,

    @SerializedName("UserId")
    val digitsLogin: Int
)
