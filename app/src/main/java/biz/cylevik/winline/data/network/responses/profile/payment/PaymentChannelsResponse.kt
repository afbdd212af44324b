/*
 * Holds payment channels; Gson reads the JSON keys is_cupis and err into the nullable isCupis and
 * error properties.
 */
package biz.cylevik.winline.data.network.responses.profile.payment

import com.google.gson.annotations.SerializedName

class PaymentChannelsResponse(
    @SerializedName("is_cupis")
    val isCupis: String?,
    @SerializedName("err")
    val error: String?,
    val channels: List<PaymentMethodResponse>
)
