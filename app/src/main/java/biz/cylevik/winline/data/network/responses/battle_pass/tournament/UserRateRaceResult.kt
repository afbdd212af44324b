/*
 * Links a user id to a loot box id and a reward id.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.tournament

class UserRateRaceResult(
    val userId: Int?,
    val lootBoxId: Int?,
    val rewardId: Int?
)
