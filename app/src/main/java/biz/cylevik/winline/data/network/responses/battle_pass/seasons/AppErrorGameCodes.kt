/*
 * Game code of an error; Gson maps the values "0", "1" and "2" to these constants.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

import com.google.gson.annotations.SerializedName

enum class AppErrorGameCodes {

    @SerializedName("0")
    UNKNOWN,

    @SerializedName("1")
    DOTA,

    @SerializedName("2")
    CS
}
