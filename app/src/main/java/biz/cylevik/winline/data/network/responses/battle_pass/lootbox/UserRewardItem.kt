/*
 * Describes one user reward: its ids, RewardStatus, any AppError, a Double amount and the opened
 * RewardItem, with every field nullable.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.lootbox

import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.AppError
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardItem
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardStatus

import com.google.gson.annotations.SerializedName

/**
 * Gson fills rewardType from the JSON key selectedLootboxType, not from a key named rewardType.
 */
class UserRewardItem(
    val userRewardId: Int?,
    val levelId: Int?,
    val lootBoxId: Int?,
    val status: RewardStatus?,
    val error: AppError?,
    val freebetAmount: Double?,
    @SerializedName("selectedLootboxType")
    val rewardType: WlRewardTypes?,
    val openedItem: RewardItem?
)
