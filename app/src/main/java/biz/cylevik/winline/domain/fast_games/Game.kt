/*
 * Describes one fast game as Gson reads it from JSON, with snake_case keys bound to camelCase
 * fields.
 */
package biz.cylevik.winline.domain.fast_games

import com.google.gson.annotations.SerializedName

/**
 * isNew and imgTransfer stay Ints as the JSON sends them.
 */
class Game(
    @SerializedName("description")
    val description: String,
    @SerializedName("img_app")
    val imgApp: String,
    @SerializedName("img_dsk")
    val imgDsk: String,
    @SerializedName("img_logo")
    val imgLogo: String,
    @SerializedName("img_transfer")
    val imgTransfer: Int,
    @SerializedName("is_new")
    val isNew: Int,
    @SerializedName("link")
    val link: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("params")
    val params: List<Params>
)
