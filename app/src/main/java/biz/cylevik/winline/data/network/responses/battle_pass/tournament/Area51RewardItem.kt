/*
 * Models one loot box entry that pairs its box id, order and exchange amount with a reward.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.tournament

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardItem
import com.google.gson.annotations.SerializedName

/**
 * Gson fills rewardItem from the JSON key reward, so renaming the property keeps the mapping.
 */
class Area51RewardItem(
    val lootBoxId: Int?,
    val order: Int?,
    val exchangeAmount: Int?,
    @SerializedName("reward")
    val rewardItem: RewardItem?
)
