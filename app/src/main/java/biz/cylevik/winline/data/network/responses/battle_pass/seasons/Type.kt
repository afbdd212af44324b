/*
 * Gson maps the JSON strings "0" and "1" to these two values.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

import com.google.gson.annotations.SerializedName

enum class Type {
    @SerializedName("0")
    Bookmaker,

    @SerializedName("1")
    Game,
}
