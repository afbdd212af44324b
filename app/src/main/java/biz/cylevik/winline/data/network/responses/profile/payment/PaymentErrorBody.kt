/*
 * Describes a payment error reply read by Gson, where each annotation repeats its property name,
 * so the JSON keys match the Kotlin names one to one.
 */
package biz.cylevik.winline.data.network.responses.profile.payment

import com.google.gson.annotations.SerializedName

class PaymentErrorBody(
    @SerializedName("errorState") val errorState: Int,
    @SerializedName("loadTime") val loadTime: Double,
    @SerializedName("rid") val rid: String,
    @SerializedName("paymentNumber") val paymentNumber: String,
    @SerializedName("login") val login: String,
    @SerializedName("date") val date: String

)
