/*
 * Holds a store banner's title, text, subtitle and list of subtexts, read by Gson and Serializable
 * as one object.
 */
package biz.cylevik.winline.data.network.responses.favourite_team

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StoreBannerInfo(
    @SerializedName("title") val title: String,
    @SerializedName("text") val text: String,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("subtexts") val subtexts: List<String>
) : Serializable {
}
