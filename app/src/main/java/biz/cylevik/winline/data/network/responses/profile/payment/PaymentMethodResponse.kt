/*
 * Describes one payment method with its amount limits, currency and display data; Gson reads the
 * JSON keys iframe, en and state into iFrame, enabled and pinState.
 */
package biz.cylevik.winline.data.network.responses.profile.payment

import com.google.gson.annotations.SerializedName

class PaymentMethodResponse(
    val channel: String,
    val minAmount: Double,
    val maxAmount: Double,
    val currency: String,
    val createAccount: String,
    @SerializedName("iframe") val iFrame: String,
    val paymentType: String,
    @SerializedName("en") val enabled: Boolean,
    val sort: Int,
    @SerializedName("state") val pinState: String?
)
