package biz.cylevik.winline.data.network.services.push

import com.google.gson.annotations.SerializedName

/**
 * Registers the push token of a device with no user logged in.
 */
class RegisterDeviceBody(
    @SerializedName("Token")
    val token: String,
    @SerializedName("DeviceKind")
    val androidType: Int,
    @SerializedName("ApplicationVersion")
    val applicationVersion: String,
    @SerializedName("DeviceManufacture")
    val deviceManufacture: String,
    @SerializedName("DeviceModel")
    val deviceModel: String
)
