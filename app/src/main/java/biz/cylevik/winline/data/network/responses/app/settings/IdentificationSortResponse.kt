/*
 * Gson model holding three nullable integers, each read from the JSON key of the same name.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class IdentificationSortResponse(
    @SerializedName("docs") val docs: Int?,
    @SerializedName("esia") val esia: Int?,
    @SerializedName("tinkoff") val tinkoff: Int?
)
