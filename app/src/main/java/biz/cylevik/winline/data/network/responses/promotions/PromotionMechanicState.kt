/*
 * Gson model of a promotion mechanic's state that maps the short JSON keys id, desc, btn, dl and
 * idl to readable names; every field may be null.
 */
package biz.cylevik.winline.data.network.responses.promotions

import com.google.gson.annotations.SerializedName

class PromotionMechanicState (
    @SerializedName("id")
    val id: Int?,
    @SerializedName("desc")
    val description: String?,
    @SerializedName("btn")
    val btnText: String?,
    @SerializedName("dl")
    val btnDeeplink: String?,
    @SerializedName("idl")
    val infoDeeplink: String?
)
