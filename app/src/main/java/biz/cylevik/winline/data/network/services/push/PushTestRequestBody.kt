/*
 * Gson request body for a push test; the annotations set the JSON field names.
 */
package biz.cylevik.winline.data.network.services.push

import com.google.gson.annotations.SerializedName

class PushTestRequestBody(
    @SerializedName("PushToken")
    val pushToken: String,
    @SerializedName("DeviceKind")
    val deviceKind: Int,
    @SerializedName("DeviceName")
    val deviceName: String
)
