/*
 * Holds a user's season response: its ids, level counts, current level, rewards, a level-change
 * flag and rate race data.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

/**
 * Every field is nullable, so keys missing from the response arrive as null.
 */
data class UserSeason(
    val userSeasonId: Int?,
    val seasonId: Int?,
    val seasonTimestamp: String?,
    val maxLevelsCount: Int?,
    val currentLevel: CurrentLevel?,
    val userRewards: List<UserReward>?,
    val isLevelChanged: Boolean?,
    val rateRace: RateRaceData?
)
