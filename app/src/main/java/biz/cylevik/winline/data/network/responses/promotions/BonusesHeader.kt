/*
 * Gson model of a bonus header whose fields are all nullable.
 */
package biz.cylevik.winline.data.network.responses.promotions

import com.google.gson.annotations.SerializedName

class BonusesHeader(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("event")
    val event: String?
)
