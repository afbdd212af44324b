/*
 * Gson-mapped store section with kv, title, promo and untyped params, each null when its key is
 * absent.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class Store(
        @SerializedName("kv")
        val kv: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("promo")
        val promo: String?,
        @SerializedName("params")
        val params: List<Any>?,
)
