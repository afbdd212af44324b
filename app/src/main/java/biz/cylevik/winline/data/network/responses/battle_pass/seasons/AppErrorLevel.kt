/*
 * Error severity, mapped by Gson from "0" (INFO) up to "2" (ERROR).
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

import com.google.gson.annotations.SerializedName

enum class AppErrorLevel {
    @SerializedName("0")
    INFO,

    @SerializedName("1")
    WARNING,

    @SerializedName("2")
    ERROR
}
