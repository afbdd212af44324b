/*
 * Error category; Gson maps "0" to LOOTBOX_ITEM and "1" to GAME_TASK.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

import com.google.gson.annotations.SerializedName

enum class AppErrorType {

    @SerializedName("0")
    LOOTBOX_ITEM,

    @SerializedName("1")
    GAME_TASK
}
