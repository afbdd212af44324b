package biz.cylevik.winline.data.network.services.push

import com.google.gson.annotations.SerializedName

/**
 * Registers the push token of a device together with the logged-in user.
 */
class RegisterDeviceBodyLogin(
    @SerializedName("Token")
    val token: String,
    @SerializedName("DeviceKind")
    val androidType: Int,
    @SerializedName("UserId")
    val digitsLogin: Int,
    @SerializedName("ApplicationVersion")
    val applicationVersion: String,
    @SerializedName("DeviceManufacture")
    val deviceManufacture: String,
    @SerializedName("DeviceModel")
    val deviceModel: String
)
