/*
 * Carries one error report for Gson, mapping each property to a short JSON key; os, ip and version
 * are required, and the rest may be null.
 */
package biz.cylevik.winline.data.network.metric

import com.google.gson.annotations.SerializedName

class ErrorMetricBody(
        @SerializedName("os")
        val os: Int,
        @SerializedName("cl")
        val login: String?,
        @SerializedName("srv")
        val serverId: Int?,
        @SerializedName("value")
        val timerValue: Int?,
        @SerializedName("err")
        val errorMessage: String?,
        @SerializedName("ip")
        val ip: String,
        @SerializedName("ver")
        val version: String
) {
}
