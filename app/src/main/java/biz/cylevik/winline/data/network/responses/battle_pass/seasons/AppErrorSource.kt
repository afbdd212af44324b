/*
 * Error origin; Gson maps "0" to EXTERNAL and "1" to INTERNAL.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

import com.google.gson.annotations.SerializedName

enum class AppErrorSource {
    @SerializedName("0")
    EXTERNAL,

    @SerializedName("1")
    INTERNAL
}
