package biz.cylevik.winline.data.network.services.push

import com.google.gson.annotations.SerializedName

/**
 * Links the user's login to the device for test notifications.
 */
class ActivateTestPushBody(
    @SerializedName("DeviceKind")
    val androidType: Int,
    @SerializedName("DeviceName")
    val userPhone: String,
    @SerializedName("UserId")
    val digitsLogin: Int
)
