/*
 * Gson maps the server codes "0" to "8" onto these loot-box and reward stages through
 * SerializedName.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

import com.google.gson.annotations.SerializedName

enum class RewardStatus {
    @SerializedName("0")
    AccrualLootBox,
    @SerializedName("1")
    AttemptOpenLootBox,
    @SerializedName("2")
    ErrorOpenLootBoxRepeatSelection,
    @SerializedName("3")
    PickReward,
    @SerializedName("4")
    ProcessAccrualReward,
    @SerializedName("5")
    ProcessAccrualFreeBet,
    @SerializedName("6")
    ErrorAccrualRepeatSelection,
    @SerializedName("7")
    AccruedReward,
    @SerializedName("8")
    AccruedFreeBet;

    /**
     * True only for PickReward and ErrorAccrualRepeatSelection; every other stage hides the get
     * button.
     */
    val needShowGetButton get() = this == PickReward || this == ErrorAccrualRepeatSelection
}
