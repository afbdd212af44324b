/*
 * Holds one rule as Gson reads it from JSON: a list of ids from "ids", plus an optional image,
 * params, title and type.
 */
package biz.cylevik.winline.data.ui_settings

import com.google.gson.annotations.SerializedName

class RuleResponse(
    @SerializedName("ids")
    val listId: List<Int>,
    @SerializedName("img_url")
    val image: String?,
    @SerializedName("params")
    val params: String?,
    @SerializedName("title")
    val title : String?,
    @SerializedName("type")
    val type: Int?
)
