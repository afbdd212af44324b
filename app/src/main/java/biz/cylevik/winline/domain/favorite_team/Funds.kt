/*
 * Gson-mapped funds section. Each field, including the options list of image and text pairs, is
 * null when its JSON key is absent.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class Funds(
        @SerializedName("kv")
        val kv: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("promo")
        val promo: String?,
        @SerializedName("options")
        val options: List<Options>?,
        @SerializedName("params")
        val params: List<Any>?,
)
