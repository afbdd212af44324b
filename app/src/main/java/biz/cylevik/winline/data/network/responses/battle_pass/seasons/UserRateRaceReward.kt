/*
 * Pairs a user reward's id with its status, optional error, exchange amount and item.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

class UserRateRaceReward(
    val userRewardId: Int?,
    val status: RewardStatus?,
    val error: AppError?,
    val exchangeAmount: Double?,
    val reward: RewardItem?
)
