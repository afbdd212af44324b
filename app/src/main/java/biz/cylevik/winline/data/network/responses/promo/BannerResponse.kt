/*
 * Describes a promo banner with its link, image, login-dependent visibility flags and positions,
 * mapped from the server's JSON keys.
 */
package biz.cylevik.winline.data.network.responses.promo

import com.google.gson.annotations.SerializedName

class BannerResponse(
    @SerializedName("id_banner") val id: Int,
    @SerializedName("url_banner") val url: String,
    @SerializedName("image_banner") val imageUrl: String,
    @SerializedName("registered") val isRegistered: Int,
    @SerializedName("for_logged") val forLogged: Int,
    @SerializedName("for_notlogged") val forNotLogged: Int,
    val position: Int,
    @SerializedName("position_logged") val positionLogged: Int
) {
    val fullImageUrl: String
        get() = IMAGE_URL_PREFIX + imageUrl

    companion object {
        private const val IMAGE_URL_PREFIX = "https://media.example/"
    }
}
