package biz.cylevik.winline.data.network.services.push

import com.google.gson.annotations.SerializedName

/**
 * Reports that a notification (broadcast) was shown or opened; userId is null with no user logged
 * in.
 */
class AnalyticsPushBody(
    @SerializedName("UserId")
    val userId: Int?,
    @SerializedName("BroadcastId")
    val broadcastId: Int,
    @SerializedName("DeviceKind")
    val androidType: Int,
    @SerializedName("ApplicationVersion")
    val applicationVersion: String,
    @SerializedName("DeviceManufacture")
    val deviceManufacture: String,
    @SerializedName("DeviceModel")
    val deviceModel: String
)
