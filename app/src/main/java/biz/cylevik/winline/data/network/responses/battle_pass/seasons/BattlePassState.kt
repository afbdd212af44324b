/*
 * Season state; Gson maps "0", "1" and "2" to NotStarted, Active and Finished.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

import com.google.gson.annotations.SerializedName

enum class BattlePassState {

    @SerializedName("0")
    NotStarted,

    @SerializedName("1")
    Active,

    @SerializedName("2")
    Finished
}
