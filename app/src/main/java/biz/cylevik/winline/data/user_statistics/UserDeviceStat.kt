/*
 * Gson model of device details sent with the statistics; toMap gives the same six fields as a map.
 */
package biz.cylevik.winline.data.user_statistics

import com.google.gson.annotations.SerializedName

class UserDeviceStat(
    @SerializedName("AppVersion")
    val appVersion: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("DeviceKind")
    val deviceKind: Int,
    @SerializedName("Vpn")
    val vpnIsEnabled: Boolean,
    @SerializedName("Model")
    val model: String,
    @SerializedName("IP")
    val ip: String
) {
    /**
     * The keys are spelled out again here rather than read from the SerializedName annotations, so
     * renaming a wire field means editing both places.
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            "AppVersion" to appVersion,
            "Name" to name,
            "DeviceKind" to deviceKind,
            "Vpn" to vpnIsEnabled,
            "Model" to model,
            "IP" to ip
        )
    }
}
