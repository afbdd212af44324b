/*
 * Gson model of one filter, read from the name, country_id and sort keys.
 */
package biz.cylevik.winline.data.network.responses.cyber

import com.google.gson.annotations.SerializedName

class CyberFilter(
    @SerializedName("name") val name: String,
    @SerializedName("country_id") val countryId: Int,
    @SerializedName("sort") val sort: Int,
)
